/*
 * Supplies a fade-out exit transition lasting ANIMATION_DURATION milliseconds, packaged as a
 * function object for any parameter typed as a scope-to-ExitTransition lambda.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

private object FadeOutTransition2 : (AnimatedContentTransitionScope<*>) -> ExitTransition {

    /**
     * The scope is unused, so every exit fades the same.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<*>,
    ): ExitTransition =
        fadeOut(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION,
            ),
        )
}
