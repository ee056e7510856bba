/*
 * Writes a failed request's error into the login view model's state, clearing the loading and
 * OTP-sent values; MobileLoginCoroutine uses it as its error handler.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

internal class ErrorStateUpdater(
    private val viewModel: LoginViewModel,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<*>, error: FendevikError) {
        viewModel.stateFlow.update {
            it.copy(
                isLoading = false,
                otpSent = null,
                error = error,
            )
        }
    }
}
