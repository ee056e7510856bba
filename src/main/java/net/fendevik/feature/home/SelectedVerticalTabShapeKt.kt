package net.fendevik.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * A composable that draws a vertical shape indicating the selected tab in a list of tabs.
 *
 * @param modifier Modifier to be applied to the shape container.
 * @param fillColor The background color of the shape.
 * @param borderColor The color of the shape border (if [showBorder] is `true`).
 * @param strokeWidth The thickness of the border stroke in Dp.
 * @param shadowElevation The elevation of the shadow applied to the shape.
 * @param alignment Defines on which side the shape appears.
 * @param shapeHeightFraction The fraction of the tab height used to draw the shape.
 * @param widthFraction The fraction of the total container width used by the shape.
 * @param cornerFraction The fraction of the total width used for the corner radius.
 * @param topInset Optional top inset.
 * @param bottomInset Optional bottom inset.
 * @param height The vertical size of the shape in Dp.
 * @param showBorder Whether to draw a border around the shape.
 * @param cornerRadius The corner radius in Dp.
 * @param width The width of the shape in Dp; when null, [widthFraction] is used.
 * @param endPadding Space kept clear at both ends of the row.
 * @param content Composable content placed inside the shape bounds.
 */
@Composable
@Suppress("LongParameterList")
internal fun SelectedVerticalTabShape(
    modifier: Modifier = Modifier,
    fillColor: Color = Color.White,
    borderColor: Color = Color.Black,
    strokeWidth: Dp = 2.dp,
    shadowElevation: Dp = 20.dp,
    alignment: HomeTabEvent = TabOptionA.INSTANCE,
    shapeHeightFraction: Float = 1f,
    widthFraction: Float = 0.33f,
    cornerFraction: Float = 0.25f,
    topInset: Dp? = null,
    bottomInset: Dp? = null,
    height: Dp = 16.dp,
    showBorder: Boolean = true,
    cornerRadius: Dp = 4.dp,
    width: Dp? = null,
    endPadding: Dp = 0.dp,
    content: @Composable BoxScope.() -> Unit
) {
    // fillMaxSize makes the measured constraints equal the parent's bounds. This
    // BoxWithConstraints scope is passed on, so the shape can size against the available width and
    // height.
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // An explicit width wins over widthFraction; the height is always explicit.
        with(
            SelectedVerticalTabShape(
                shapeHeightFraction = shapeHeightFraction,
                alignment = alignment,
                fillColor = fillColor,
                hasBorder = showBorder,
                borderColor = borderColor,
                content = content,
                cornerRadius = cornerRadius,
                strokeWidth = strokeWidth,
                shadowElevation = shadowElevation,
                width = width,
                widthFraction = widthFraction,
                height = height,
                heightFraction = 1f,
                endPadding = endPadding,
            )
        ) { composeTabShape() }
    }
}

/**
 * Width, height and offsets arrive in pixels. Density turns the sizes into Dp, for example 90f px
 * at density 3 gives 30.dp.
 */
@Suppress("LongParameterList", "LongMethod", "ParameterWrapping")
@Composable
internal fun SelectedTabShapeContent(
    offsetX: Float,
    offsetY: Float,
    density: Density,
    width: Float,
    height: Float,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = Modifier
            .offset {
                // The lambda form is read during placement, so a changed offset moves the box
                // without recomposing it.
                calculateTabOffset(offsetX, offsetY, this)
            }
            .size(
                width = with(density) { width.toDp() },
                height = with(density) { height.toDp() }
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Fractions are cut toward zero to whole pixels, for example 12.9f gives 12 and -3.7f gives -3.
 * The density argument has no effect on the result.
 */
private fun calculateTabOffset(offsetX: Float,
                               offsetY: Float,
                               density: Density): IntOffset {
    return IntOffset(offsetX.toInt(), offsetY.toInt())
}
