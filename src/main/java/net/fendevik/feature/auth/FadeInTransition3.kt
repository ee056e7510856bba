/*
 * Supplies an enter transition that fades content in over ANIMATION_DURATION, written as a
 * function object so it can be passed wherever an AnimatedContentTransitionScope lambda is
 * expected.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

private object FadeInTransition3 : ((@JvmSuppressWildcards AnimatedContentTransitionScope<*>) -> @JvmSuppressWildcards EnterTransition) {
    /**
     * The scope argument is ignored, so every transition gets the same fade whatever the initial
     * and target states are.
     */
    override fun invoke(animatedContentScope: @JvmSuppressWildcards AnimatedContentTransitionScope<*>): @JvmSuppressWildcards EnterTransition =
        fadeIn(
            animationSpec = tween(ANIMATION_DURATION)
        )
}
