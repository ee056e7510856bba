package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SetLoadingStateAction(private val viewModel: HomeViewModel3) {
    /**
     * Only isLoading changes and copy keeps other fields. Nothing is emitted to collector.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.mutableUiState.update { it.copy(isLoading = true) }
    }
}
