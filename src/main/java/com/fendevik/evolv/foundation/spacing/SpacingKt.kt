@file:JvmName("SpacingKt")

package com.fendevik.evolv.foundation.spacing

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: providing a new Spacing recomposes the whole provided subtree. Without a
 * provider, defaults apply.
 */
val LocalSpacing = staticCompositionLocalOf { Spacing() }
