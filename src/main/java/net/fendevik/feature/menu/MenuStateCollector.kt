package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class MenuStateCollector(
    private val viewModel: MenuViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each emission atomically clears loading and any error and marks the restaurant as no
        // favourite in a single state update.
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                error = null,
                isFavourite = false,
            )
        }
    }
}
