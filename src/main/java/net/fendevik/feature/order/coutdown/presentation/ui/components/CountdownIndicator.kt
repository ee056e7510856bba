/*
 * Draws a circular countdown: a faint full ring, a progress arc over it and the remaining time as
 * text in its centre. The caller supplies `progress` as a lambda that is read during composition
 * and passed to `animateFloatAsState`. That animated value is read only inside `drawBehind`, where
 * it becomes the arc's sweep, so the arc eases toward each new progress value. Both arcs share the
 * same bounds and start angle, so the progress arc always lies on top of the background ring.
 */
package net.fendevik.feature.order.coutdown.presentation.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.fendevik.feature.order.core.theme.pink

/**
 * `progress` is expected to be a fraction in 0..1 of a full turn. Stroke widths are plain floats,
 * so they are pixels, not dp.
 */
@Composable
fun CountdownIndicator(
    time: () -> String,
    progress: () -> Float,
    size: Dp = 300.dp,
    backgroundColor: Color = pink.copy(alpha = 0.2f),
    progressColor: Color = pink,
    textColor: Color = pink,
    backgroundStrokeWidth: Float = 40f,
    progressStrokeWidth: Float = 40f,
) {

    // Smooths jumps between successive progress values instead of letting the arc snap to each
    // one.
    val animatedProgress by animateFloatAsState(
        targetValue = progress(),
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec, label = ""
    )

    // The column is a square of `size` and centres the time text, so the ring and the text share
    // one centre.
    Column(
        modifier = Modifier
            .size(size)
            .drawBehind {
                //background
                val adjustedSize = this.size / 1.25f
                // The ring is drawn inside a box 1/1.25 = 0.8 of the canvas. For 300.dp that box
                // is 240.dp, offset 30.dp on each side, and the margin leaves room for the half of
                // the stroke that lies outside the path. Angles run clockwise from three o'clock,
                // so 250° starts the ring a little before the top.
                drawArc(
                    color = backgroundColor,
                    startAngle = 250f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = Offset(
                        (this.size.width - adjustedSize.width) / 2,
                        (this.size.height - adjustedSize.height) / 2
                    ),
                    size = adjustedSize,
                    style = Stroke(width = backgroundStrokeWidth, cap = StrokeCap.Round)
                )
                // Maps the fraction to degrees, so 0.25 sweeps 90° and 1.0 closes the circle.
                val sweepAngle = animatedProgress * 360f

                //progress
                drawArc(
                    color = progressColor,
                    startAngle = 250f,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = Offset(
                        (this.size.width - adjustedSize.width) / 2,
                        (this.size.height - adjustedSize.height) / 2
                    ),
                    size = adjustedSize,
                    style = Stroke(width = progressStrokeWidth, cap = StrokeCap.Round)
                )
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // `time` is invoked here during composition, so a new string shows whenever this
        // composable recomposes.
        Text(
            text = time(),
            color = textColor,
            fontSize = 45.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
