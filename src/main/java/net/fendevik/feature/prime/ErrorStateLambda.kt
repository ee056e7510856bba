/*
 * Records a failure in the handler's state by clearing the loading flag and storing the error,
 * keeping every other field.
 */
package net.fendevik.feature.prime

import net.fendevik.core.common.data.FendevikError

internal class ErrorStateLambda(private val viewModel: PrimeEventHandler) {
    operator fun invoke(error: FendevikError) {
        viewModel.updateState(
            viewModel.getCurrentState().copy(
                isLoading = false,
                error = error
            )
        )
    }
}
