/*
 * Provides IconSize through composition, falling back to IconSize() defaults when unprovided.
 */
@file:JvmName("IconSizeKt")

package com.fendevik.evolv.foundation.icon

import androidx.compose.runtime.staticCompositionLocalOf

val LocalIconSize = staticCompositionLocalOf { IconSize() }
