/*
 * Adds a modifier that paints a dashed rounded outline behind the content, with dash length scaled
 * from the stroke width.
 */
package net.fendevik.feature.coupons.presentation.ui.mycoupons.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Draws a dashed rounded-rectangle border behind the content.
 */
fun Modifier.dashedBorder(strokeWidth: Dp, color: Color, cornerRadius: Dp): Modifier = drawBehind {
    val stroke = strokeWidth.toPx()
    // Dash and gap are each four stroke widths, so a 2px stroke gives 8px on and 8px off, starting
    // at phase 0.
    val dash = 4 * stroke
    drawRoundRect(
        color = color,
        cornerRadius = CornerRadius(cornerRadius.toPx()),
        style = Stroke(width = stroke, pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash), 0f)),
    )
}
