/*
 * Supplies a fade-in enter transition as a singleton function object, so it can be passed wherever
 * an AnimatedContent enter lambda is expected. The scope argument is never read.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Fades in over 700 ms from fully transparent, using tween's default easing.
 */
object PrimeGiftPopEnterTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(transition: AnimatedContentTransitionScope<*>): EnterTransition {
        // Each call builds a new EnterTransition, and the same fade is used for every scope.
        return fadeIn(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION
            ), initialAlpha = 0f
        )
    }
}
