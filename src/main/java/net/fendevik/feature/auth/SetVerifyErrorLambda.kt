/*
 * Error handler for phone verification: it clears otpLoading, stores the error and resets
 * isOtpSent and isVerified to null; verifyLoading is left unchanged.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet
import net.fendevik.core.common.data.FendevikError

internal class SetVerifyErrorLambda(
    private val viewModel: VerifyPhoneNumberViewModel
) {
    suspend operator fun invoke(
        it: FlowCollector<*>,
        error: FendevikError
    ) {
        viewModel.uiState2.updateAndGet { state ->
            state.copy(isOtpSent = null, isVerified = null, otpLoading = false, error = error)
        }
    }
}
