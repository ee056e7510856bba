/*
 * Sets the handler's state to loading, keeping all other fields.
 */
package net.fendevik.feature.prime

internal class UpdateStateLambda(private val viewModel: PrimeEventHandler) {
    operator fun invoke() {
        viewModel.updateState(viewModel.getCurrentState().copy(isLoading = true))
    }
}
