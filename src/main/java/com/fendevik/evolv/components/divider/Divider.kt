/*
 * Draws a full-width horizontal rule on a Canvas whose height equals the thickness, which defaults
 * to 1 dp in the theme's default border color.
 */
package com.fendevik.evolv.components.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = EvolvTheme.colors.border.default
) {
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(thickness)
    ) {
        // The stroke width equals the canvas height, so the line fills it exactly; for example, 1
        // dp at density 2 gives a 2 px stroke centered at y = 1 px.
        val strokeWidth = thickness.toPx()
        // Line runs through the vertical center of the divider's height
        val y = thickness.toPx() / 2
        drawLine(
            color = color,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = strokeWidth
        )
    }
}
