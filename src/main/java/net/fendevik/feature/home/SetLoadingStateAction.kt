/*
 * Marks the view model's state as loading through an atomic update that keeps every other field
 * unchanged.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SetLoadingStateAction(private val viewModel: ItemCollectionViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.mutableUiState.update { it.copy(isLoading = true) }
    }
}
