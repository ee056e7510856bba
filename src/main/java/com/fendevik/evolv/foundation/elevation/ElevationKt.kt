/*
 * Provides Elevation through composition; readers outside any provider get Elevation() defaults.
 */
@file:JvmName("ElevationKt")

package com.fendevik.evolv.foundation.elevation

import androidx.compose.runtime.staticCompositionLocalOf

val LocalElevation = staticCompositionLocalOf { Elevation() }
