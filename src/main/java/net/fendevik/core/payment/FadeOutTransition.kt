/*
 * Gives a fade-out exit transition as a function object, producing the same fade as
 * ComposableFadeOutTransition2 for any navigation destination.
 */
package net.fendevik.core.payment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

internal object FadeOutTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    /**
     * Whatever scope is passed, the result fades out over ANIMATION_DURATION milliseconds.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return fadeOut(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION,
            ),
        )
    }
}
