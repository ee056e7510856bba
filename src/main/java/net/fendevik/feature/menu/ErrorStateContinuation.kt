/*
 * Puts the menu view model into its error state; update swaps in a copy that stops loading, stores
 * the error and clears the favourite flag.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

object ErrorStateContinuation {

    suspend fun continuation(flow: FlowCollector<*>, error: FendevikError, viewModel: MenuViewModel) {

        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                error = error,
                isFavourite = false
            )
        }

    }

}
