/*
 * Calls remote preAuth on collection and emits one ResendOtpState, where missing fields default to
 * false and 5.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.flow

fun AuthDependencies.preAuthFlow(phoneNumber : String) = flow {
    val dto = remoteLoginSource.preAuth(phoneNumber)
    emit(
        ResendOtpState(
            dto.otp ?: false,
            dto.otpExpirationPeriodMinutes ?: 5L
        )
    )
}
