/*
 * Sends the reset-password request with phone number, country code, new password and OTP, then
 * emits one TermsAcceptanceState from the response status.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<TermsAcceptanceState>.resetPasswordFlow(
    repository: ResetPasswordRepository,
    phoneNumber: String,
    countryCode: String,
    password: String,
    otp: String
) {
    val response = repository.remoteResetPasswordSource.resetPassword(phoneNumber, countryCode, password, otp)
    response.status.also {
        // A null status is emitted as false.
        emit(TermsAcceptanceState(it ?: false))
    }
}
