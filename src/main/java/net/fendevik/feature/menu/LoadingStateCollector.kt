package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Stores each emitted favourite flag in the UI state and clears the error.
 */
internal class LoadingStateCollector(private val viewModel: MenuViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(favourite: Boolean) {
        // update reapplies the copy if the state changed meanwhile, so each emission lands on the
        // latest state.
        viewModel.uiState.update { state ->
            state.copy(
                isLoading = false,
                error = null,
                isFavourite = favourite
            )
        }
    }
}
