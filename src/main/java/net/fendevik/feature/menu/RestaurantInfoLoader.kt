/*
 * Makes sure uiState holds a deep link for the restaurant. Without a stored link, it builds one
 * through DeepLinkUrlFlow on the repository's IO dispatcher, logs errors and passes emissions to
 * ItemUpdateCollector. With a stored link, it clears the link and then restores it.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update

import net.fendevik.core.common.extensions.catchError

class RestaurantInfoLoader(
    private val viewModel: MenuViewModel,
    private val restaurantId: String,
    private val restaurantLogo: String,
    private val title: String,
    private val description: String
) {

    suspend fun load() {
        val deepLink = viewModel.uiState.value.deepLink
        if (deepLink.isNullOrEmpty()) {
            DeepLinkUrlFlow(
                viewModel.deeplinkRepository,
                restaurantId,
                restaurantLogo,
                title,
                description
            )()
                .flowOn(viewModel.deeplinkRepository.ioDispatcher)
                .catchError { ErrorLogCollector()(this, it) }
                .collect(ItemUpdateCollector(viewModel))
        } else {
            // A StateFlow ignores assigning an equal value, so clearing the link first and
            // restoring it after 200 ms makes collectors see the same link arrive again.
            viewModel.uiState.update {
                it.copy(deepLink = null)
            }
            delay(200)
            viewModel.uiState.update {
                it.copy(deepLink = deepLink)
            }
        }
    }
}
