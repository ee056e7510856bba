/*
 * Builds a menu-item deep link through the remote client and emits one DeepLink per collection.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeepLinkUrlWithVariantFlow internal constructor(
  private val repository: GroceryDeepLinkRepository,
  private val deepLinkType: String,
  private val deepLinkId: String,
  private val deepLinkParam: String,
  private val deepLinkSource: String,
  private val deepLinkExtra: String,
) : Flow<DeepLink> {
  /**
   * Fields map by position: type to restaurant slug, id to menu item slug, param to title, source
   * to description, extra to menu item logo.
   */
  override suspend fun collect(collector: FlowCollector<DeepLink>) {
    (repository.remoteSource as DeepLinkClient).createMenuItemDeepLink(
      restaurantSlug = deepLinkType,
      menuItemSlug = deepLinkId,
      title = deepLinkParam,
      description = deepLinkSource,
      menuItemLogo = deepLinkExtra
    ).let {
      // A null url is emitted as an empty string rather than skipped.
      collector.emit(DeepLink(it.url ?: ""))
    }
  }
}
