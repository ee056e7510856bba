/*
 * Verifies a phone number for a registered user and emits one ErrorState holding the response
 * status.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ErrorState>.verifyPhoneNumberFlow(
    repository: RegisterRepository,
    userId: Long?,
    phoneNumber: String
) {
    // A null userId throws IllegalStateException, so no request is sent.
    val requireUserId = userId ?: error("userId can't be null")
    val response = repository.remoteRegisterSource.verifyPhoneNumber(phoneNumber, requireUserId)
    response.status.also {
        // A null status is emitted as false.
        emit(ErrorState(it ?: false))
    }
}
