/*
 * Supplies a fade-in enter transition lasting ANIMATION_DURATION milliseconds; as an object of the
 * function type it can be passed wherever a scope-to-EnterTransition lambda is expected, and it
 * ignores the scope.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object HomeFadeInTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition = fadeIn(
        animationSpec = tween(
            durationMillis = ANIMATION_DURATION
        )
    )
}
