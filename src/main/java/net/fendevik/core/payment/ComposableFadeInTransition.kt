/*
 * Supplies a fade-in enter transition for animated content, lasting ANIMATION_DURATION
 * milliseconds on a tween curve; the scope argument is never read, so every call gives the same
 * transition.
 */
package net.fendevik.core.payment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object ComposableFadeInTransition :
    ((AnimatedContentTransitionScope<*>) -> EnterTransition) {

    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return fadeIn(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION
            )
        )
    }
}
