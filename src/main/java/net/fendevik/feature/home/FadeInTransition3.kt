/*
 * Supplies a navigation enter transition as a function object: whatever the back-stack scope, the
 * entering screen fades in over a tween lasting ANIMATION_DURATION milliseconds with the default
 * easing.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object FadeInTransition3 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return fadeIn(
            animationSpec = tween(ANIMATION_DURATION)
        )
    }
}
