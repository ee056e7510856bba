/*
 * Supplies a fade-out exit transition for animated content, lasting ANIMATION_DURATION
 * milliseconds on a tween curve; the scope argument is never read, so every call gives the same
 * transition.
 */
package net.fendevik.core.payment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object ComposableFadeOutTransition :
    ((AnimatedContentTransitionScope<*>) -> ExitTransition) {

    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return fadeOut(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION
            )
        )
    }
}
