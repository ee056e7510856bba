/*
 * Pairs the remote register source with a coroutine dispatcher for registration calls.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.CoroutineDispatcher

class RegisterRepository(
    val remoteRegisterSource: AuthSideEffect,
    val ioDispatcher: CoroutineDispatcher
)
