/*
 * Shared Compose brushes; menuItem fades from white to a purple at 30% alpha.
 */
package net.fendevik.core.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Infinite offsets stretch to the drawn area, so the gradient runs from bottom-left to top-right.
 */
object FendevikGradient {

    // MenuItem Gradient
    val menuItem: Brush = Brush.linearGradient(
        colors = listOf(
            Color.White,
            Color(0xFF4D008C).copy(alpha = 0.3f)
        ),
        start = Offset(
            0f,
            Float.POSITIVE_INFINITY
        ),
        end = Offset(
            Float.POSITIVE_INFINITY,
            0f
        )
    )

}
