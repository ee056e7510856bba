package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * A function of the transition scope, so this object can be called wherever an enter transition
 * is built from that scope.
 */
object FadeInTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry?>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry?>): EnterTransition {
        // The screen fades in over 700 ms with no delay and the default easing.
        return fadeIn(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION
            )
        )
    }
}
