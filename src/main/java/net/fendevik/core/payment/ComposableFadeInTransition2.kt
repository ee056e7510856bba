/*
 * Supplies an enter transition as a function object, so it can be passed wherever a lambda from an
 * animated-content scope to an EnterTransition is expected.
 */
package net.fendevik.core.payment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

internal object ComposableFadeInTransition2 : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    /**
     * The scope is ignored, so every call returns the same fade-in over ANIMATION_DURATION
     * milliseconds with tween's default easing.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return fadeIn(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION,
            ),
        )
    }
}
