package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector

/**
 * VerificationResultMapper — maps ErrorState to ForgotPasswordState for final verification.
 *
 * Used within the registration flow to verify OTP.
 */
class VerificationResultMapper(
    private val collector: FlowCollector<ForgotPasswordState>
) : FlowCollector<ErrorState> {

    /**
     * Forwards hasError unchanged as the first ForgotPasswordState constructor argument.
     */
    override suspend fun emit(value: ErrorState) {
        collector.emit(ForgotPasswordState(value.hasError))
    }
}
