/*
 * Supplies the animation played when the search destination leaves during navigation. It is a
 * function object from the animated content scope to an exit transition, so it can be passed
 * wherever such a lambda is expected. Each call returns a fade-out lasting ANIMATION_DURATION
 * milliseconds.
 */
package net.fendevik.feature.search

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

@OptIn(ExperimentalAnimationApi::class)
internal object SearchExitTransition : (
    @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>
) -> ExitTransition {
    /**
     * The scope is ignored, so the same fade applies whatever the initial and target back stack
     * entries are.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition = fadeOut(
        animationSpec = tween(ANIMATION_DURATION)
    )
}
