/*
 * Supplies an exit transition that fades content out over ANIMATION_DURATION, written as a
 * function object so it can be passed wherever an AnimatedContentTransitionScope lambda is
 * expected.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

private object FadeOutTransition4 : ((@JvmSuppressWildcards AnimatedContentTransitionScope<*>) -> @JvmSuppressWildcards ExitTransition) {
    /**
     * The scope argument is ignored, so every transition gets the same fade whatever the initial
     * and target states are.
     */
    override fun invoke(animatedContentScope: @JvmSuppressWildcards AnimatedContentTransitionScope<*>): @JvmSuppressWildcards ExitTransition =
        fadeOut(
            animationSpec = tween(ANIMATION_DURATION)
        )
}
