/*
 * Provides Shapes through composition, defaulting to Shapes() when no provider exists.
 */
@file:JvmName("ShapesKt")

package com.fendevik.evolv.foundation.shapes

import androidx.compose.runtime.staticCompositionLocalOf

val LocalShapes = staticCompositionLocalOf { Shapes() }
