/*
 * Supplies a fade-in enter transition as a function object, usable wherever a function from
 * AnimatedContentTransitionScope to EnterTransition is expected.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

internal object FadeInTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        // The scope is ignored; content fades from fully transparent over ANIMATION_DURATION.
        return fadeIn(
            animationSpec = tween(ANIMATION_DURATION),
            initialAlpha = 0f
        )
    }
}
