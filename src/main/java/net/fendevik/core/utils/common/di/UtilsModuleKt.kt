@file:JvmName("UtilsModuleKt")

package net.fendevik.core.utils.common.di

import org.koin.core.module.Module

import net.fendevik.core.utils.NotificationModule
import net.fendevik.core.utils.NotificationsConfigModule
import net.fendevik.core.utils.UtilsModule

/**
 * Joined into one list so Koin can load them together; the modules keep this order.
 */
val utilsModule: List<Module> =
    NotificationsConfigModule.notificationsConfigModule +
            NotificationModule.notificationModule +
            UtilsModule.utilsModule
