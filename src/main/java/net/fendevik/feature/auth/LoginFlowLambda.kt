/*
 * Builds a cold flow that, when collected, checks the credentials, logs in remotely, saves the
 * returned token locally and then emits one AuthToken.
 */
package net.fendevik.feature.auth

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.flow

import net.fendevik.core.cache.data.local.data.AccessTokenLocal

fun AuthDependencies.loginFlow(
    username : String,
    password : String,
) = flow {
    // A blank value throws IllegalStateException inside the flow, before any network call.
    if (username.isBlank()) error("username can't be empty")
    if (password.isBlank()) error("password can't be empty")
    val dto = remoteLoginSource.login(username, password)
    // A missing expiresIn is stored as Long.MIN_VALUE, and requestedAt is in epoch seconds.
    localUserSource.saveAccessToken(
        AccessTokenLocal(
            accessToken = dto.accessToken.orEmpty(),
            tokenType = dto.tokenType.orEmpty(),
            expiresIn = dto.expiresIn ?: Long.MIN_VALUE,
            scope = dto.scope.orEmpty(),
            requestedAt = TimeUnit.MILLISECONDS.toSeconds(
                System.currentTimeMillis()
            )
        )
    )
    emit(
        AuthToken(
            accessToken = dto.accessToken.orEmpty(),
            scope = dto.scope.orEmpty(),
            tokenType = dto.tokenType.orEmpty()
        )
    )
}
