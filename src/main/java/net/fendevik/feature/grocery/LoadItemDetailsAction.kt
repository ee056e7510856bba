/*
 * Supplies a share deep link for a menu item through the view model's UI state. If no link is
 * stored yet, it asks the deeplink repository for one on the repository's IO dispatcher and passes
 * each result to MenuItemDeepLinkCollector. If a link is already stored, it publishes that same
 * link again instead of fetching.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.extensions.catchError

class LoadItemDetailsAction(
    private val viewModel: MenuItemDetailsViewModel,
    private val item: ShareItemParams
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val deepLinkUrl = viewModel.uiState.value.deepLink
        // Both null and the empty string count as absent and lead to a fetch.
        if (deepLinkUrl.isNullOrEmpty()) {
            val repository = viewModel.deeplinkRepository
            val restaurantId = item.restaurantId
            val menuItemId = item.menuItemId
            val title = item.title
            val description = item.description
            val menuItemImage = item.menuItemImage
            flow {
                emit(
                    repository.getDeepLinkUrlWithVariant(
                        restaurantId,
                        menuItemId,
                        title,
                        description,
                        menuItemImage
                    )
                )
            }
                .flowOn(repository.ioDispatcher)
                .catchError { }
                .collect(MenuItemDeepLinkCollector(viewModel))
        } else {
            // clear the deep link first so the same value is set again after the delay
            viewModel.uiState.update {
                it.copy(deepLink = null)
            }
            // uiState is a MutableStateFlow, which drops a value equal to the current one, so the
            // null step and the 200 ms gap let observers see the same link arrive as a new
            // emission.
            delay(200)
            viewModel.uiState.update {
                it.copy(deepLink = deepLinkUrl)
            }
        }
    }
}
