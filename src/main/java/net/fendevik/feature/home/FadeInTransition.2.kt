/*
 * Supplies one fixed enter transition for animated content: the scope is ignored and every call
 * returns a 700 ms tween fade-in, never null.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween

object FadeInTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition? {
        return fadeIn(
            animationSpec = tween(
                durationMillis = 700
            )
        )
    }

}
