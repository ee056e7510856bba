/*
 * Supplies one exit transition, usable wherever a function from an AnimatedContentTransitionScope
 * to an ExitTransition is expected, that fades content out over ANIMATION_DURATION.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object FadeOutTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    /**
     * The scope argument is ignored, so every transition built here fades the same way whatever
     * the initial or target state.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return fadeOut(animationSpec = tween(ANIMATION_DURATION))
    }
}
