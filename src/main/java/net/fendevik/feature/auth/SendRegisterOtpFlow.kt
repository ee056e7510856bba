/*
 * Requests a registration OTP for a user and emits one LoadingState holding the response status.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<LoadingState>.sendRegisterOtpFlow(repository: RegisterRepository, userId: Long?) {
    // A null userId throws IllegalStateException before any request is made.
    val requireUserId = userId ?: error("userId can't be null")
    val response = repository.remoteRegisterSource.sendRegisterOtp(requireUserId)
    response.status.also {
        // A null status is emitted as false.
        emit(LoadingState(it ?: false))
    }
}
