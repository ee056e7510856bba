/*
 * Copies each value of the OTP resend flow into the login state: it stops loading, stores
 * isVisible as otpSent and clears any error.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ToggleStateCollector(
    private val viewModel: LoginViewModel,
) : FlowCollector<PasswordVisibilityState> {

    override suspend fun emit(value: PasswordVisibilityState) {
        viewModel.stateFlow.update {
            it.copy(
                isLoading = false,
                otpSent = value.isVisible,
                error = null,
            )
        }
    }
}
