/*
 * Draws a selected-tab indicator: a raised rounded bump rising from a horizontal baseline, with a
 * soft shadow, an optional border and caller content inside it. composeTabShape converts
 * dimensions to pixels and picks the tab's left edge from the alignment and layout direction. It
 * animates that edge so a change of alignment slides the tab. The one animated value drives both
 * the Canvas outline and SelectedTabShapeContent, which keeps the drawing and the content in step.
 */
package net.fendevik.feature.home

import android.graphics.RectF
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * A non-null width or height in Dp wins over widthFraction or heightFraction, which apply only
 * when the Dp value is null. shapeHeightFraction sets where the baseline sits within the box
 * height.
 */
@Suppress("LongParameterList")
internal class SelectedVerticalTabShape(
    val shapeHeightFraction: Float,
    val alignment: HomeTabEvent,
    val fillColor: Color,
    val hasBorder: Boolean,
    val borderColor: Color,
    val content: @Composable BoxScope.() -> Unit,
    val cornerRadius: Dp,
    val strokeWidth: Dp,
    val shadowElevation: Dp,
    val width: Dp?,
    val widthFraction: Float,
    val height: Dp?,
    val heightFraction: Float,
    val endPadding: Dp,
) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Runs the extension in the caller's BoxWithConstraints scope, so the constraints and
        // placed children belong to that box.
        scope.composeTabShape()
    }

    // Draws the raised tab outline with its shadow and places the content over the tab.
    @Composable
    fun BoxWithConstraintsScope.composeTabShape() {
        val density = LocalDensity.current
        val direction = LocalLayoutDirection.current
        val maxWidth = constraints.maxWidth.toFloat()
        val maxHeight = constraints.maxHeight.toFloat()

        val cornerRadiusPx = with(density) { cornerRadius.toPx() }
        val strokeWidthPx = with(density) { strokeWidth.toPx() }
        val shadowElevationPx = with(density) { shadowElevation.toPx() }

        val selectedTabWidth =
            width?.let { with(density) { it.toPx() } } ?: (maxWidth * widthFraction)
        val selectedTabHeight =
            height?.let { with(density) { it.toPx() } } ?: (maxHeight * heightFraction)

        val shapeHeight = maxHeight * shapeHeightFraction
        var endPaddingPx = with(density) { endPadding.toPx() }

        // TabOptionB and TabOptionC swap in right-to-left layouts, so the tab lands on the
        // mirrored side; every other alignment passes through unchanged.
        val normalizedAlignment = when (alignment) {
            TabOptionC.INSTANCE -> {
                if (direction == LayoutDirection.Rtl) TabOptionB.INSTANCE
                else TabOptionC.INSTANCE
            }

            TabOptionB.INSTANCE -> {
                if (direction == LayoutDirection.Rtl) TabOptionC.INSTANCE
                else TabOptionB.INSTANCE
            }

            else -> alignment
        }

        val start = when (normalizedAlignment) {
            is TabOptionA -> {
                (maxWidth - selectedTabWidth) / 2f
            }

            is TabOptionB -> {
                // Keeps the tab's right edge endPaddingPx in from the box's right edge; for
                // example 1000 - 200 - 16 = 784.
                maxWidth - selectedTabWidth - endPaddingPx
            }

            is TabOptionC -> {
                endPaddingPx
            }

            is TabInfo -> {
                // Splits the width into count equal slots and centres the tab in one of them; in
                // RTL the slot index is mirrored.
                val totalWidth = (maxWidth / normalizedAlignment.count)
                val left =
                    (if (direction == LayoutDirection.Rtl) normalizedAlignment.count - 1 - normalizedAlignment.index else normalizedAlignment.index)
                val center = left + 0.5f
                // Example: maxWidth 1000, count 4, index 1 and a 200px tab give slot 250, centre
                // 1.5 and startX 275; in RTL the index becomes 2, so startX is 525. The clamp
                // keeps endPaddingPx on both sides, and coerceIn throws if the tab plus twice the
                // padding is wider than maxWidth.
                val startX = center * totalWidth - (selectedTabWidth / 2f)
                startX.coerceIn(
                    endPaddingPx,
                    maxWidth - selectedTabWidth - (endPaddingPx)
                )
            }

            else -> endPaddingPx
        }
        // On first composition the value equals start. Later changes of start animate over the
        // tween's default duration with FastOutSlowInEasing.
        val offsetX = animateFloatAsState(
            targetValue = start,
            animationSpec = tween(
                easing = FastOutSlowInEasing
            ),
            label = "boxAnimation"
        )

        // The tab rises above the baseline. For example, maxHeight 200, shapeHeightFraction 0.8
        // and a tab height of 100 put the baseline at 160 and the tab top at 60.
        val top = shapeHeight - selectedTabHeight
        // This is the tab's right edge, and it moves with the animated left edge.
        val lockedStartX = (offsetX.value + selectedTabWidth)
        // The transparent paint with a shadow layer draws only a shadow: its radius is 1.5 times
        // the elevation, it is shifted up by a third of the elevation, and it sits under the top
        // two-thirds of the tab. It is drawn before the fill, so the fill covers it and only the
        // spill around the tab stays visible.
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                val baseColor = android.graphics.Color.argb(38, 0, 0, 0)
                val canvas = drawContext.canvas

                val paint = Paint()
                paint.color = Color.Transparent
                val frameworkPaint = paint.asFrameworkPaint()
                frameworkPaint.isAntiAlias = true
                frameworkPaint.setShadowLayer(
                    shadowElevationPx * 1.5f,
                    0f,
                    shadowElevationPx / 3f * -1f,
                    baseColor
                )

                // Around/internal shadow
                val rect = RectF(
                    offsetX.value,
                    top,
                    lockedStartX,
                    selectedTabHeight / 1.5f + top
                )
                val path = android.graphics.Path()
                path.addRoundRect(
                    rect,
                    floatArrayOf(
                        cornerRadiusPx, cornerRadiusPx, // Top-left
                        cornerRadiusPx, cornerRadiusPx, // Top-right
                        0f, 0f,                     // Bottom-right
                        0f, 0f                      // Bottom-left
                    ),
                    android.graphics.Path.Direction.CW
                )

                canvas.nativeCanvas.drawPath(
                    path,
                    paint.asFrameworkPaint()
                )

                val boxPath = Path().apply {
                    // The outline runs along the baseline, flares up into the tab with a concave
                    // curve of cornerRadiusPx and crosses the rounded top. It then flares back
                    // down and runs along the baseline to maxWidth. The path is left open, so the
                    // fill closes it along the baseline and covers only the bump.
                    moveTo(0f, shapeHeight)
                    lineTo(offsetX.value - cornerRadiusPx, shapeHeight)
                    quadraticTo(
                        offsetX.value,
                        shapeHeight,
                        offsetX.value,
                        shapeHeight - cornerRadiusPx
                    )
                    lineTo(offsetX.value, top + cornerRadiusPx)

                    quadraticTo(
                        offsetX.value,
                        top,
                        offsetX.value + cornerRadiusPx,
                        top
                    )
                    lineTo(lockedStartX - cornerRadiusPx, top)
                    quadraticTo(
                        lockedStartX,
                        top,
                        lockedStartX,
                        top + cornerRadiusPx
                    )
                    lineTo(lockedStartX, shapeHeight - cornerRadiusPx)
                    quadraticTo(
                        lockedStartX,
                        shapeHeight,
                        lockedStartX + cornerRadiusPx,
                        shapeHeight
                    )
                    lineTo(maxWidth, shapeHeight)
                }
                drawPath(
                    path = boxPath,
                    color = fillColor
                )

                if (hasBorder) {
                    // Because the path is open, the border also traces the baseline on both sides
                    // of the tab but adds no closing segment.
                    drawPath(
                        path = boxPath,
                        color = borderColor,
                        style = Stroke(width = strokeWidthPx)
                    )
                }
            }
        )

        // Placed after the Canvas so it draws above the outline. It uses the same animated offset
        // and top, so the content moves with the tab.
        SelectedTabShapeContent(
            offsetX = offsetX.value,
            offsetY = top,
            density = density,
            width = selectedTabWidth,
            height = selectedTabHeight,
            content = content
        )
    }
}
