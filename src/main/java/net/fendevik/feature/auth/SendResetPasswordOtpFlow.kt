/*
 * Asks the remote source to send a reset-password OTP for the phone number and country code, then
 * emits one RememberMeState carrying the response status.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RememberMeState>.sendResetPasswordOtpFlow(
    repository: ResetPasswordRepository,
    phoneNumber: String,
    countryCode: String
) {
    val response = repository.remoteResetPasswordSource.sendResetPasswordOtp(phoneNumber, countryCode)
    response.status.also {
        // A null status is emitted as false.
        emit(RememberMeState(it ?: false))
    }
}
