/*
 * Binds the production NotificationsConfig as a single shared Koin instance.
 */
package net.fendevik.core.utils

import org.koin.dsl.module

val notificationsConfigModule = module {
    single<NotificationsConfig> { ProdNotificationsConfigImpl() }
}
