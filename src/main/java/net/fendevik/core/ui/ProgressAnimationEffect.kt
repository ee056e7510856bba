/*
 * Runs an endless pulse on an Animatable after a start delay of 100 ms per delayUnit, which
 * offsets callers that pass different units.
 */
package net.fendevik.core.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import kotlinx.coroutines.delay

suspend fun ProgressAnimationEffect(
    delayUnit: Int,
    progress: Animatable<Float, AnimationVector1D>
) {
    // Example: delayUnit 3 waits 300 ms before the first pulse, and zero or a negative unit starts
    // at once.
    delay(delayUnit * 100L)
    // animateTo on an infinite repeatable suspends until its coroutine is cancelled, and Restart
    // jumps back to the 0 ms keyframe, which matches the 1200 ms value of 0.
    progress.animateTo(
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes(
                ::configureKeyframes
            ),
            repeatMode = RepeatMode.Restart
        )
    )
}

// Rises to 1 by 300 ms, falls back to 0 by 600 ms and rests there until 1200 ms.
private fun configureKeyframes(spec: KeyframesSpec.KeyframesSpecConfig<Float>) {
    with(spec) {
        // The second half of each cycle holds at 0, so there is a pause between pulses.
        durationMillis = 1200
        (0f at 0).using(easing = LinearOutSlowInEasing)
        (1f at 300).using(easing = LinearOutSlowInEasing)
        (0f at 600).using(easing = LinearOutSlowInEasing)
        (0f at 1200).using(easing = LinearOutSlowInEasing)
    }
}
