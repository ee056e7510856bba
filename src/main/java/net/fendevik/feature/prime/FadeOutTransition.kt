/*
 * Supplies an exit transition as a function object: every call ignores its scope and returns a
 * fade to alpha 0 lasting ANIMATION_DURATION, so it fits anywhere a transition lambda is expected.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Fades content fully out over 700 ms, the same length as PrimePopEnterTransition's fade-in.
 */
object FadeOutTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return fadeOut(
            animationSpec = tween(ANIMATION_DURATION),
            targetAlpha = 0f
        )
    }
}
