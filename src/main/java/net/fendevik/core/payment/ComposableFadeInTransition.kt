package net.fendevik.core.payment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

/**
 * Enter transition as a function object; fades in over 700 ms and ignores the scope it receives.
 */
object ComposableFadeInTransition :
    ((AnimatedContentTransitionScope<*>) -> EnterTransition) {

    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return fadeIn(
            animationSpec = tween(
                durationMillis = 700
            )
        )
    }
}
