/*
 * Marks the view model's uiState as loading via an atomic update, keeping every other field
 * unchanged.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.update

class UpdateStateFlagLambda(val viewModel: GroceryDetailsViewModel) {

    operator fun invoke() {
        val state = viewModel.uiState
        state.update { current ->
            current.copy(
                isLoading = true
            )
        }
    }
}
