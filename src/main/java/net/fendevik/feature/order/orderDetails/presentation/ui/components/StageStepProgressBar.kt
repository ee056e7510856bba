package net.fendevik.feature.order.orderDetails.presentation.ui.components

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.core.theme.red
import net.fendevik.feature.order.core.theme.white

/**
 * A progress bar with steps and divider lines between them.
 *
 * This composable displays a series of steps, each represented by a composable icon,
 * with divider lines connecting them. The divider lines can have customizable brushes,
 * stroke widths, and path effects.
 *
 * @param count The total number of steps.
 * @param brush A function that provides a brush for each divider line based on its index.
 * @param modifier Modifier to be applied to the Box container.
 * @param strokeWidth The width of the divider lines.
 * @param pathEffect An optional function that provides a PathEffect for each divider line based on its index. Null if no path effect is needed.
 * @param icon A composable function that renders the content (usually an icon) for each step, receiving the step index.
 */
@Composable
fun StageStepProgressBar(
    count: Int,
    brush: (Int) -> Brush,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 1.dp,
    pathEffect: ((Int) -> PathEffect)? = null,
    icon: @Composable (index: Int) -> Unit
) = Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
) {
    // Draw divider lines
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(-1f),
        onDraw = { drawDividerLines(count, strokeWidth, brush, pathEffect) },
    )

    // Draw step icons in a row
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(count) { index ->
            Box(
                contentAlignment = Alignment.Center
            ) {
                // The centered Box lets a step emit several children that overlap, so Step can
                // draw its layers on top of each other.
                icon(index)
            }
        }
    }
}

/**
 * A step icon made of a bordered circle, an optional pulsing circle and an optional check icon.
 *
 * @param selected Whether the check icon is shown.
 * @param isFill Whether the step is highlighted with a pulsing circle in the accent color.
 * @param isLeap Whether the leap variant of the check icon is used.
 */
@Composable
fun Step(
    selected: Boolean,
    isFill: Boolean,
    isLeap: Boolean,
) {
    val color = if (isFill) red else Color.White
    val infiniteTransition = rememberInfiniteTransition()
    val animatedFloat by infiniteTransition.animateFloat(
        initialValue = 5f,
        targetValue = 28f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                delayMillis = 100,
                easing = FastOutLinearInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The icon is resolved even when it is not shown.
    val checkBoxIcon = ImageVector.vectorResource(
        if (isLeap) R.drawable.ic_leap_checked else R.drawable.ic_checked_circle
    )

    // Border circle
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(getRed())
            .size(28.dp)
    )

    // Filled circle
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(white)
            .size(27.dp)
    )

    // Pulsing circle (animated)
    Canvas(
        modifier = Modifier,
        onDraw = {
            if (isFill) {
                // The Canvas has no size, so the circle is centered on the step. The radius is in
                // pixels, not dp. It grows from 5 to 28 and shrinks back, with each half taking
                // 1000 ms after a 100 ms delay.
                drawCircle(color = color, radius = animatedFloat)
            }
        }
    )

    // Checkbox icon
    if (selected) {
        // This box is 37dp, larger than the 28dp circle, so the check image can extend past the
        // ring. Its position comes from the top-start corner of this box.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(37.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                imageVector = checkBoxIcon,
                contentDescription = null
            )
        }
    }
}

/**
 * Draws divider lines between steps.
 *
 * This function draws divider lines between steps, with the lines
 * filled with different color brushes for each step. The stroke width
 * of the lines can be customized.
 *
 * @param count The total number of steps.
 * @param strokeWidth The width of the divider lines.
 * @param brush A function that provides a brush for each divider line based on its index.
 * @param pathEffect An optional function that provides a PathEffect for each divider line based on its index. Nullable.
 */
private fun DrawScope.drawDividerLines(
    count: Int,
    strokeWidth: Dp,
    brush: (Int) -> Brush,
    pathEffect: ((Int) -> PathEffect)?
) {
    val canvasWidth = size.width
    val canvasHeight = size.height
    val canvasCenterY = canvasHeight / 2
    // Each step gets an equal slot of width / count, and lines join slot centers. For example, a
    // width of 300 and a count of 3 give a distance of 100 and lines from 50 to 150 and from 150
    // to 250. With SpaceAround and equally wide icons, these centers match the icon centers.
    val distance = canvasWidth / count
    var startX = distance / 2
    val strokeWidthPx = strokeWidth.toPx()

    // With a count of 1 or less, no line is drawn. A count of 0 makes the distance infinite, but
    // nothing uses it.
    repeat(count - 1) { index ->
        val bgBrush = brush(index)

        drawLine(
            brush = bgBrush,
            start = Offset(startX, canvasCenterY),
            end = Offset(startX + distance, canvasCenterY),
            strokeWidth = strokeWidthPx,
            pathEffect = pathEffect?.invoke(index)
        )

        // Each line starts where the previous one ended, so consecutive lines meet at a step
        // center.
        startX += distance
    }
}
