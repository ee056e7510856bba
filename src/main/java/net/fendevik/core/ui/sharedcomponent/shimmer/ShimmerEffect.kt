/*
 * Gives an element a pulsing placeholder look: an endlessly repeating transition moves the end
 * point of a light-gray gradient that is painted as the element's background.
 */
package net.fendevik.core.ui.sharedcomponent.shimmer

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Must run in composition because it remembers the transition. `with(Brush)` lets `linearGradient`
 * below resolve to the `Brush` factory.
 */
@Composable
fun Modifier.shimmer(): Modifier =with(Brush) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Sweeps from 0 to 1000 over 1000 ms, reverses and repeats forever. The value is used as
    // pixels on both axes.
    val startOffsetX by infiniteTransition.animateFloat(
        initialValue =  0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )
    // This is a faint band between two denser stops. With the end at (500, 500), the faint stop
    // sits at (250, 250), so the band drifts diagonally.
    val brush = linearGradient(
        colors = listOf(
            Color.LightGray.copy(alpha = 0.6f),
            Color.LightGray.copy(alpha = 0.2f),
            Color.LightGray.copy(alpha = 0.6f),
        ),
        start = Offset.Zero,
        end = Offset(x = startOffsetX, y = startOffsetX)
    )
    background(brush)
}
