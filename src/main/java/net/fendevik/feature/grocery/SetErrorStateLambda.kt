/*
 * Puts the menu item details screen into an error state: loading stops, the given error is stored,
 * and any loaded details are cleared.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class SetErrorStateLambda(
    private val error: FendevikError,
    private val viewModel: MenuItemDetailsViewModel,
) {
    fun invoke() {
        viewModel.uiState.update { currentState ->
            currentState.copy(
                isLoading = false,
                error = error,
                menuItemDetails = null
            )
        }
    }
}
