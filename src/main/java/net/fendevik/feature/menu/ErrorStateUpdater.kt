/*
 * Moves an error into the view model's UI state, either as a flow error handler or through a
 * direct call. Both paths end loading.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

/**
 * Writes a flow error into the UI state and clears the favourite flag.
 */
internal class ErrorStateUpdater(private val viewModel: MenuViewModel) : suspend (FlowCollector<Boolean>, FendevikError?) -> Unit {
    /**
     * This signature matches the implemented function type, so the object can be passed as the
     * handler. Unlike the overload below, it also sets isFavourite to null.
     */
    override suspend fun invoke(collector: FlowCollector<Boolean>, error: FendevikError?) {
        viewModel.uiState.update {
            it.copy(
                isLoading = false, error = error,
                isFavourite = null
            )
        }

    }

    /**
     * Leaves isFavourite unchanged.
     */
    suspend operator fun invoke(error: FendevikError) {
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                error = error
            )
        }
    }
}
