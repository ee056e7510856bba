package net.fendevik.feature.auth

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Pairs the reset-password remote source with a coroutine dispatcher for its calls.
 */
class ResetPasswordRepository(
    val remoteResetPasswordSource: AuthNavigation,
    val ioDispatcher: CoroutineDispatcher
)
