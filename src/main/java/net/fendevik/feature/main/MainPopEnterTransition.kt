/*
 * Supplies the enter animation for a destination revealed by a back-stack pop, as a function
 * object that Navigation calls with the transition scope.
 */
package net.fendevik.feature.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Fade-in transition of 700 ms, used when popping back to a destination.
 */
object MainPopEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The scope argument is unused, so each pop gets the same fade whatever the source or
        // target entry.
        return fadeIn(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION
            )
        )
    }
}
