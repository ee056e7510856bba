package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class MenuStateCollector(
    private val viewModel: MenuViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Each emission atomically clears loading, refreshing and any error in a single state
        // update.
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                error = null,
                isRefreshing = false,
            )
        }
    }
}
