/*
 * After an initial three-second wait, writes random whole-number Dp offsets into both states every
 * three seconds, looping until its coroutine is cancelled.
 */
package net.fendevik.feature.reels

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

import kotlinx.coroutines.delay

import kotlin.random.Random

suspend fun randomOffsetAnimator(
    min: Float,
    topXValue: Float,
    yValue: Float,
    xOffset: MutableState<Dp>,
    yOffset: MutableState<Dp>,
) {
    delay(3000L)
    do {
        // Bounds truncate to Int, so min 1.7 and topXValue 5.9 give the range 1..5. A min above
        // the top value leaves the range empty, and random then throws.
        xOffset.value =
            Dp((min.toInt()..topXValue.toInt()).random(Random).toFloat())
        yOffset.value =
            Dp((min.toInt()..yValue.toInt()).random(Random).toFloat())

        delay(3000L)
    } while (true)
}
