/*
 * Writes each reset result into ResetPasswordViewModel's state: the accepted flag becomes
 * passwordReset, loading stops and any earlier error is cleared.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ResetStateCollector(
    private val viewModel: ResetPasswordViewModel
) : FlowCollector<TermsAcceptanceState> {
    override suspend fun emit(value: TermsAcceptanceState) {
        viewModel.state.update { currentState ->
            currentState.copy(
                passwordReset = value.isAccepted,
                isLoading = false,
                error = null,
            )
        }
    }
}
