package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Fades the exit over 700 ms, the same for every scope, since scope is never read.
 */
object FadeOutContentTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return fadeOut(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION
            )
        )
    }
}
