/*
 * Animates a scroll of 24 pixels, feeding each animated value into scrollBy as a delta. The
 * caller's FloatRef records how far the scroll has actually moved, so it should start at 0.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

class ScrollAnimation(
    private val scope: ScrollScope,
    private val animationSpec: AnimationSpec<Float>,
    private val consumedOffset: Ref.FloatRef
) {

    suspend fun runAnimation() {
        animate(
            initialValue = 0f,
            targetValue = 24f * 1f,
            animationSpec = animationSpec
        ) { value, velocity ->
            scrollByDelta(consumedOffset, scope, value, velocity)
        }
    }

    companion object {
        private fun scrollByDelta(
            consumedOffset: Ref.FloatRef,
            scope: ScrollScope,
            value: Float,
            velocity: Float
        ) {
            // For values 0, 10 and 24 with full consumption, the deltas are 10 and then 14. Any
            // unconsumed remainder is requested again on the next frame.
            val delta = value - consumedOffset.element
            consumedOffset.element += scope.scrollBy(delta)

        }
    }
}
