/*
 * Writes an error into GroceryDetailsViewModel's UI state and clears the loading and favourite
 * flags in one atomic update.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class SetErrorCollector(
    private val viewModel: GroceryDetailsViewModel
) {

    /**
     * A null errorType clears the stored error.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, errorType: FendevikError?) = viewModel.uiState.update {
        it.copy(
            isLoading = false,
            error = errorType,
            isFavourite = false
        )
    }

}
