/*
 * Supplies a fade-in enter transition as a plain function value, so it can be passed wherever a
 * scope-to-EnterTransition lambda is expected.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object FadeInEnterTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        // The scope is ignored; alpha climbs from zero to fully opaque over ANIMATION_DURATION
        // milliseconds.
        return fadeIn(
            animationSpec = tween(ANIMATION_DURATION),
            initialAlpha = 0.0f
        )
    }
}
