/*
 * Makes sure the UI state holds a store deep link. If none is stored, it requests one from the
 * deeplink repository on that repository's IO dispatcher, logs failures through ErrorLogger and
 * hands results to StoreDeepLinkCollector. If a link is already stored, it publishes that same
 * link again.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.getAndUpdate
import net.fendevik.core.common.extensions.catchError

class RestaurantInfoLoader(
    private val viewModel: GroceryDetailsViewModel,
    private val restaurantId: String,
    private val restaurantLogo: String,
    private val title: String,
    private val description: String
) {
    private var savedValue: String? = null

    suspend operator fun invoke() {
        val deepLink = viewModel.uiState.value.deepLink
        if (deepLink.isNullOrEmpty()) {
            viewModel.deeplinkRepository
                .getDeepLinkUrl(
                    restaurantId = restaurantId,
                    restaurantLogo = restaurantLogo,
                    title = title,
                    description = description
                )
                .flowOn(viewModel.deeplinkRepository.ioDispatcher)
                .catchError { ErrorLogger(it) }
                .collect(StoreDeepLinkCollector(viewModel))
        } else {
            // Clear the existing deep link briefly, then restore it
            viewModel.uiState.getAndUpdate {
                // uiState is a MutableStateFlow, which ignores a value equal to the current one.
                // Setting null first makes observers receive the same link again after 200 ms.
                it.copy(deepLink = null)
            }.also {
                savedValue = deepLink
                delay(200)
                viewModel.uiState.getAndUpdate {
                    it.copy(deepLink = savedValue)
                }
            }
        }
    }
}
