/*
 * Calls remote resendOtp and emits its result, or false when it is absent, as
 * PasswordVisibilityState.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.flow

fun AuthDependencies.resendOtpFlow(phoneNumber : String) = flow {
    val dto = remoteLoginSource.resendOtp(phoneNumber)
    emit(PasswordVisibilityState(dto.result ?: false))
}
