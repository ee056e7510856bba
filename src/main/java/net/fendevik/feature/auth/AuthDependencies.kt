/*
 * Groups the login source, local user store, notifier and IO dispatcher so that view models take
 * them as one dependency.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.CoroutineDispatcher

import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.utils.notification.NotificationManager

/**
 * No property has a default, so all four must be supplied.
 */
class AuthDependencies(
    val remoteLoginSource: AuthContract,
    val localUserSource: LocalUserSource,
    val notificationManager: NotificationManager,
    val ioDispatcher: CoroutineDispatcher
)
