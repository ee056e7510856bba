/*
 * Start hook for phone verification: it sets otpLoading and clears the previous error and both
 * outcome flags, so stale results are not shown.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet

internal class SetVerifyLoadingLambda(
    private val viewModel: VerifyPhoneNumberViewModel
) {
    suspend operator fun invoke(it: FlowCollector<*>) {
        viewModel.uiState2.updateAndGet { state ->
            state.copy(otpLoading = true, error = null, isVerified = null, isOtpSent = null)
        }
    }
}
