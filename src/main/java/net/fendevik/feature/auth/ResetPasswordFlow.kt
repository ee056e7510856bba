package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<TermsAcceptanceState>.resetPasswordFlow(
    repository: ResetPasswordRepository,
    phoneNumber: String,
    otp: String,
    password: String,
    confirmPassword: String
) {
    val response = repository.remoteResetPasswordSource.resetPassword(phoneNumber, otp, password, confirmPassword)
    response.status.also {
        // A null status is treated as false, so one non-null state is always emitted.
        val deviceInfo = TermsAcceptanceState(it ?: false)
        emit(deviceInfo)
    }
}
