package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * Implementing the extension function type lets this object be passed directly wherever an
 * enter-transition lambda is expected.
 */
object FadeInTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry?>.() -> EnterTransition?) {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry?>): EnterTransition {
        // The screen fades in over 700 ms with no delay and the default easing.
        return fadeIn(
            animationSpec = tween(
                durationMillis = 700
            )
        )
    }
}
