@file:JvmName("CursorBrushKt")

package com.fendevik.evolv.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * The text fields' cursor, in the theme's accent content colour.
 */
val cursorBrush: Brush
    @Composable
    get() = SolidColor(EvolvTheme.colors.content.accent.default)
