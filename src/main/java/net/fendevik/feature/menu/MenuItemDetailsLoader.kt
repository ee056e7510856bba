/*
 * Makes a share deep link available in the view model's menu state. It fetches one from the
 * repository when none is stored, and otherwise publishes the stored link again. Callers observe
 * menuState rather than a return value.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.extensions.catchError

class MenuItemDetailsLoader(
    private val viewModel: MenuItemDetailsSheetViewModel,
    private val request: MenuItemShareRequest
) {
    suspend fun load() {
        val state = viewModel.menuState.value
        // This snapshot is read once, so the else branch restores this captured link even if the
        // state changed during the delay.
        val deepLink = state.deepLink

        if (deepLink.isNullOrEmpty()) {
            viewModel.deeplinkRepository.getDeepLinkData(
                restaurantId = request.restaurantId,
                menuItemId = request.menuItemId,
                title = request.title,
                description = request.description,
                menuItemImage = request.menuItemImage,
            )
                .catchError { }
                .collect {
                    // Each emitted link overwrites the previous one, so the last emission wins.
                    viewModel.menuState.update { currentState ->
                        currentState.copy(deepLink = it)
                    }
                }
        } else {
            // Clear the link first so the same value is emitted again as a new state
            viewModel.menuState.update { currentState ->
                currentState.copy(deepLink = null)
            }
            // The pause gives conflating StateFlow collectors time to observe the null before the
            // link returns.
            delay(200L)
            viewModel.menuState.update { currentState ->
                currentState.copy(deepLink = deepLink)
            }
        }
    }
}
