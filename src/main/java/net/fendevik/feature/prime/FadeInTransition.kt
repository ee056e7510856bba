/*
 * Supplies an enter transition for animated content: a fade in from fully transparent, lasting
 * ANIMATION_DURATION milliseconds and starting at once.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object FadeInTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        // The scope is ignored, so every call gives the same fade whatever the initial and target
        // states are.
        return fadeIn(animationSpec = tween(durationMillis = ANIMATION_DURATION, delayMillis = 0), initialAlpha = 0f)
    }
}
