/*
 * Puts the grocery view model's state into loading and leaves every other field unchanged.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update

internal class ResetStateAction(private val viewModel: GroceryViewModel) {
    fun reset() {
        viewModel.uiState.update {
            it.copy(
                isLoading = true
            )
        }
    }
}
