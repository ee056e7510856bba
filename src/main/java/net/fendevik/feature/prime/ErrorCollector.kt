/*
 * Marks the delegate's current state as no longer loading and stores the given error, leaving
 * every other state field unchanged.
 */
package net.fendevik.feature.prime

import net.fendevik.core.common.data.FendevikError

class ErrorCollector(
    private val error: FendevikError,
    private val viewModel: PrimePlanDelegate
) {

    suspend fun collectError() {
        viewModel.updateState(
            viewModel.getCurrentState().copy(
                isLoading = false,
                error = error
            )
        )
    }
}
