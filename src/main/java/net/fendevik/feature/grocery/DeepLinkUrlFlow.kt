/*
 * Requests a restaurant deep link from the remote client and emits it once, wrapped in DeepLink,
 * each time the flow is collected.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeepLinkUrlFlow internal constructor(
  private val repository: GroceryDeepLinkRepository,
  private val deepLinkType: String,
  private val deepLinkId: String,
  private val deepLinkParam: String,
  private val deepLinkSource: String,
) : Flow<DeepLink> {
  /**
   * Fields map by position: type to slug, id to logo path, param to title, source to description.
   */
  override suspend fun collect(collector: FlowCollector<DeepLink>) {
    (repository.remoteSource as DeepLinkClient).createRestaurantDeepLink(
      restaurantSlug = deepLinkType,
      logoPath = deepLinkId,
      title = deepLinkParam,
      description = deepLinkSource
    ).let {
      // A null url becomes an empty string, so collectors always receive one DeepLink.
      collector.emit(DeepLink(it.url ?: ""))
    }
  }
}
