/*
 * Calls the remote register endpoint with the user's name, password, mobile number and country
 * code, then emits one UserInfo built from the response.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UserInfo>.registerFlow(
    repository: RegisterRepository,
    phoneNumber: String,
    countryCode: String,
    password: String,
    userName: String,
) {
    val response = repository.remoteRegisterSource.register(
        name = userName,
        password = password,
        mobile = phoneNumber,
        countryCode = countryCode,
    )
    // The block runs whatever active holds and never reads it, so a UserInfo is emitted after
    // every response.
    response.active.also {
        val userInfo = UserInfo(
            imei = response.imei.orEmpty(),
            name = response.name.orEmpty(),
            userId = response.userId ?: Long.MIN_VALUE,
            username = response.username.orEmpty()
        )
        emit(userInfo)
    }
}
