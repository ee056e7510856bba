/*
 * Supplies a navigation exit transition as a reusable function object. The leaving screen fades to
 * fully transparent over 700 milliseconds, and the scope passed in is not used.
 */
package net.fendevik.feature.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object FadeOutTransition : (
    AnimatedContentTransitionScope<NavBackStackEntry>
) -> ExitTransition {
    private const val FADE_DURATION = 700

    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition = fadeOut(
        animationSpec = tween(FADE_DURATION),
        targetAlpha = 0f,
    )
}
