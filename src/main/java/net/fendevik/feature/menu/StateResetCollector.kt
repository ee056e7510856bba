package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Emitted values are ignored. Every emission, whatever its value, ends loading.
 */
internal fun StateResetCollector(viewModel: MenuViewModel): suspend FlowCollector<Any?>.() -> Unit = {
    // Clears the loading flag in the UI state.
    viewModel.uiState.update { it.copy(isLoading = false) }
}
