package com.fendevik.evolv.foundation.colorSystem.colorScheme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Used when no scheme is provided: the light scheme with the default brand colours.
 */
val LocalColorScheme = staticCompositionLocalOf<ColorScheme> { evolvSunColorScheme(BrandColors.default) }
