/*
 * Draws a horizontal line of the given color and thickness across the full width of the element's
 * bottom edge, behind its content.
 */
package net.fendevik.core.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.underline(color: Color, thickness: Dp = 1.dp): Modifier = drawBehind {
    // The stroke is centered on this bottom edge, so half its thickness lies below the element's
    // measured height.
    val y = size.height
    drawLine(
        color = color,
        start = Offset(0f, y),
        end = Offset(size.width, y),
        strokeWidth = thickness.toPx()
    )
}
