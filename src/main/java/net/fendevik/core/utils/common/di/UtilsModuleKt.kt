/*
 * Gathers the notification config, notification and core utility Koin modules into one list of
 * modules.
 */
@file:JvmName("UtilsModuleKt")

package net.fendevik.core.utils.common.di

import org.koin.core.module.Module

import net.fendevik.core.utils.notificationModule
import net.fendevik.core.utils.notificationsConfigModule
import net.fendevik.core.utils.utilsModule as coreUtilsModule

val utilsModule: List<Module> =
    notificationsConfigModule +
            notificationModule +
            coreUtilsModule
