/*
 * Collector for the OTP send flow: each LoadingState it receives clears the verification result
 * and error in VerifyPhoneNumberViewModel's uiState2 and turns OTP loading off.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LoginFlagCollector(private val viewModel: VerifyPhoneNumberViewModel) :
    FlowCollector<LoadingState> {
    override suspend fun emit(value: LoadingState) {
        viewModel.uiState2.update {
            it.copy(
                isOtpSent = value.isLoading,
                isVerified = null,
                error = null,
                otpLoading = false
            )
        }
    }
}
