/*
 * Supplies a single shared fade-in enter transition that can be passed wherever a function from
 * AnimatedContentTransitionScope to EnterTransition is expected.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Fades content in from fully transparent over 700 ms, matching FadeOutTransition's duration.
 */
object PrimePopEnterTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    /**
     * The scope argument is never read, so every navigation gets the same fade whatever its
     * initial or target state.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return fadeIn(
            animationSpec = tween(ANIMATION_DURATION),
            initialAlpha = 0f
        )
    }

}
