/*
 * Turns on the loading flag and leaves the rest of the menu item details state unchanged.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update

class SetLoadingStateLambda(private val viewModel: MenuItemDetailsViewModel) {
    fun invoke() {
        viewModel.uiState.update { it.copy(isLoading = true) }
    }
}
