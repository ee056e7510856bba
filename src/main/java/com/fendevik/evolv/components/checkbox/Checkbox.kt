/*
 * Draws an animated checkbox on a Compose Canvas: a rounded box colored from CheckboxProperties
 * for the current state and enabled flag, with a stroke that morphs between a check mark and a
 * dash. One state transition drives two floats. A remembered draw lambda passes them to drawBox
 * and then drawCheck, so the mark is painted over the box.
 */
package com.fendevik.evolv.components.checkbox

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.util.lerp
import kotlin.math.max

/**
 * When enabled, the box is clickable even if onClick is null, and a tap then does nothing; no
 * indication is shown.
 */
@Composable
internal fun Checkbox(
    state: CheckboxProperties.State,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true
) {
    val density = LocalDensity.current

    val containerColor = CheckboxProperties.containerColor(state, enabled)
    val borderColor = CheckboxProperties.borderColor(state, enabled)
    val borderWidth = with(density) { CheckboxProperties.borderWidth.toPx() }

    val pathStrokeWidth = with(density) { CheckboxProperties.pathStrokeWidth.toPx() }

    val radius = with(density) { CheckboxProperties.shape.toPx() }

    val checkColor = CheckboxProperties.contentColor(state, enabled)

    // Both animated floats below come from this one transition, so a state change starts them
    // together.
    val transition = updateTransition(targetState = state, label = "")

    // This is 0 while Unchecked and 1 for any other state, and it sets how much of the path
    // drawCheck paints. Leaving Unchecked draws the mark in over boxInDuration, and returning
    // erases it over boxOutDuration.
    val checkDrawFraction =
        transition.animateFloat(
            transitionSpec = {
                when {
                    initialState == CheckboxProperties.State.Unchecked -> tween(CheckboxProperties.boxInDuration)
                    targetState == CheckboxProperties.State.Unchecked -> tween(CheckboxProperties.boxOutDuration)
                    else -> tween()
                }
            }, label = ""
        ) { if (it == CheckboxProperties.State.Unchecked) 0f else 1f }

    // This is 1 for Partial and 0 otherwise. Leaving Unchecked snaps at once so the mark is drawn
    // in its final shape. Returning to Unchecked snaps only after boxOutDuration, so the shape
    // holds while it is erased. Between other states the shape morphs over checkAnimationDuration.
    val crossCenterGravitation =
        transition.animateFloat(
            transitionSpec = {
                when {
                    initialState == CheckboxProperties.State.Unchecked -> snap()
                    targetState == CheckboxProperties.State.Unchecked ->
                        snap(delayMillis = CheckboxProperties.boxOutDuration)

                    else -> tween(CheckboxProperties.checkAnimationDuration)
                }
            }, label = ""
        ) { if (it == CheckboxProperties.State.Partial) 1f else 0f }

    // The same path objects are kept across recompositions and refilled on every draw.
    val checkDrawingCache = remember { CheckDrawingCache() }

    // The minimum touch target is added only when there is a click handler.
    val wrappedModifier = modifier.then(
        if (onClick != null) Modifier.minimumInteractiveComponentSize()
        else Modifier
    )

    val interactions = remember { MutableInteractionSource() }
    val onClickable: () -> Unit = remember(onClick) { { onClick?.invoke() } }

    // The box is centered in any larger touch area and held at boxSize whatever the incoming
    // constraints.
    val rawModifier = wrappedModifier
        .clickable(
            interactionSource = interactions,
            indication = null,
            enabled = enabled,
            onClick = onClickable
        )
        .wrapContentSize(Alignment.Center)
        .requiredSize(CheckboxProperties.boxSize)

    // The animated values are read inside the lambda, so animation frames redraw the canvas
    // without rebuilding it.
    val onDraw: DrawScope.() -> Unit =
        remember(
            containerColor, borderColor, radius, borderWidth, checkColor,
            checkDrawFraction, crossCenterGravitation, pathStrokeWidth
        ) {
            return@remember {
                drawBox(containerColor, borderColor, radius, borderWidth)

                drawCheck(
                    checkColor,
                    checkDrawFraction.value,
                    crossCenterGravitation.value,
                    pathStrokeWidth, checkDrawingCache
                )
            }
        }

    Canvas(modifier = rawModifier, onDraw = onDraw)
}

private fun DrawScope.drawBox(
    boxColor: Color,
    borderColor: Color,
    radius: Float,
    strokeWidth: Float
) {
    val halfStrokeWidth = strokeWidth / 2.0f

    val stroke = Stroke(width = strokeWidth)
    // Only the width is read, so the box is always drawn as a square.
    val checkboxSize = size.width

    // With matching colors the border would not show, so one full-size filled rect is drawn.
    if (boxColor == borderColor) {
        drawRoundRect(
            color = boxColor,
            size = Size(checkboxSize, checkboxSize),
            cornerRadius = CornerRadius(radius),
            style = Fill
        )
    } else {
        // The fill is inset by the full stroke width and its radius is reduced to match, floored
        // at 0.
        drawRoundRect(
            color = boxColor,
            topLeft = Offset(strokeWidth, strokeWidth),
            size = Size(checkboxSize - 2 * strokeWidth, checkboxSize - 2 * strokeWidth),
            cornerRadius = CornerRadius(
                max(
                    0f,
                    radius - strokeWidth
                )
            ),
            style = Fill
        )

        // A stroke is centered on its path, so a half-width inset keeps the border in bounds. For
        // example, size 20 and stroke 2 place the path at 1..19, so the border covers 0..2 and
        // 18..20 and the fill covers 2..18.
        drawRoundRect(
            color = borderColor,
            topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
            size = Size(checkboxSize - strokeWidth, checkboxSize - strokeWidth),
            cornerRadius = CornerRadius(radius - halfStrokeWidth),
            style = stroke
        )
    }
}

private fun DrawScope.drawCheck(
    checkColor: Color,
    checkFraction: Float,
    crossCenterGravitation: Float,
    strokeWidthPx: Float,
    drawingCache: CheckDrawingCache
) {
    val stroke = Stroke(
        width = strokeWidthPx,
        cap = StrokeCap.Round,
        pathEffect = PathEffect.cornerPathEffect(2.0f)
    )

    val width = size.width

    // Start point of the check path
    val checkPathStart = 0.3f

    // End point of the check path
    val checkPathEnd = 0.7f

    // Arrow point of the check path
    val checkPathInflection = lerp(0.4f, 0.5f, crossCenterGravitation)

    // Y coordinate of the arrow point
    val checkPathAxisY = lerp(0.7f, 0.5f, crossCenterGravitation)
    // checkPathHeight is used as the start Y and checkPathWidth as the end Y, all as fractions of
    // the width. At 0 the points are (0.3,0.5), (0.4,0.7), (0.7,0.3), which form a check. At 1
    // they are (0.3,0.5), (0.5,0.5), (0.7,0.5), which form a dash.
    val checkPathHeight = lerp(0.5f, 0.5f, crossCenterGravitation)
    val checkPathWidth = lerp(0.3f, 0.5f, crossCenterGravitation)

    // Build and measure new path
    drawingCache.checkPath.reset()
    drawingCache.checkPath.moveTo(checkPathStart * width, checkPathHeight * width)
    drawingCache.checkPath.lineTo(checkPathInflection * width, checkPathAxisY * width)
    drawingCache.checkPath.lineTo(checkPathEnd * width, checkPathWidth * width)
    drawingCache.pathMeasure.setPath(drawingCache.checkPath, false)

    // Animate drawing the check
    drawingCache.pathToDraw.reset()
    // Only the first checkFraction of the measured length is copied, so 0.5 draws the first half
    // of the mark.
    drawingCache.pathMeasure.getSegment(
        startDistance = 0f,
        stopDistance = drawingCache.pathMeasure.length * checkFraction,
        destination = drawingCache.pathToDraw,
        startWithMoveTo = true
    )

    drawPath(
        path = drawingCache.pathToDraw,
        color = checkColor,
        style = stroke
    )
}
