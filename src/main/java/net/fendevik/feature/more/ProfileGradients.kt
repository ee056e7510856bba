/*
 * Shared profile colours and a faint diagonal accent gradient.
 */
package net.fendevik.feature.more

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val baseColor = Color(0xFFF6F6F6)
val accentColor = Color(0xFF4D008C)

/**
 * Runs from lower-left (0,300) to upper-right (300,0) in Compose coordinates, with alpha rising
 * 0.08, 0.20, 0.40.
 */
val fadeBrush = Brush.linearGradient(
    colors = listOf(
        accentColor.copy(alpha = 0.08f),
        accentColor.copy(alpha = 0.20f),
        accentColor.copy(alpha = 0.40f)
    ),
    start = Offset(0f, 300f),
    end   = Offset(300f, 0f)
)
