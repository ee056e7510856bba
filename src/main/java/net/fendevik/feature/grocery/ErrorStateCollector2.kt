/*
 * Records a failed load on the grocery details screen: one atomic UI-state update stores the error
 * and clears both loading flags together.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import net.fendevik.core.common.data.FendevikError

class ErrorStateCollector2(
    private val viewModel: GroceryDetailsViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<*>, error: FendevikError) {
        viewModel.uiState.update {
            it.copy(
                apiLoading = false,
                errorState = error,
                loading = false
            )
        }
    }
}
