/*
 * Implements NotificationManager as the single instance Koin provides. Its Context and
 * NotificationsConfig are constructor parameters only, so no method can reach them later.
 */
package net.fendevik.core.utils

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.fendevik.core.utils.notification.NotificationManager

/**
 * Bound as the single NotificationManager in notificationModule. Koin supplies the Context and
 * NotificationsConfig.
 */
internal class NotificationManagerImpl(
    context: Context,
    notificationsConfig: NotificationsConfig
) : NotificationManager {

    override fun init() {
        canBeLogged()
        // Each init call creates a new IO scope that no caller owns, so nothing cancels the
        // coroutine launched here.
        CoroutineScope(Dispatchers.IO).launch {
        }
    }

    override fun login(userId: String) {
    }

    override fun logout() {
    }

    override fun deviceToken(): String = ""
}
