/*
 * Registers one shared NotificationManager for the whole Koin graph.
 */
package net.fendevik.core.utils

import net.fendevik.core.utils.notification.NotificationManager
import org.koin.dsl.module

val notificationModule = module {
    // The first get() resolves the Context and the second resolves the NotificationsConfig.
    single<NotificationManager> { NotificationManagerImpl(get(),get()) }
}
