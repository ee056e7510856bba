/*
 * Provides a fade-in enter transition that can be passed wherever a function from
 * AnimatedContentTransitionScope to EnterTransition is expected; it ignores the scope and runs for
 * ANIMATION_DURATION milliseconds.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object FadeInTransition2 : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return fadeIn(animationSpec = tween(durationMillis = ANIMATION_DURATION))
    }
}
