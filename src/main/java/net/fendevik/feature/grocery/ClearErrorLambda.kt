/*
 * Ends loading and drops the selected variant in the details view model's state after an error.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import net.fendevik.core.common.data.FendevikError

class ClearError(private val viewModel: MenuItemDetailsViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>, error: FendevikError) {
        // update applies the copy atomically.
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                selectedVariant = null
            )
        }
    }
}
