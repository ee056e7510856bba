/*
 * Supplies the exit counterpart of MenuFadeInTransition, with the same ANIMATION_DURATION, so both
 * fades take equally long.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

private class MenuFadeOutTransition : (AnimatedContentTransitionScope<Any?>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<Any?>): ExitTransition {
        // Target alpha 0 leaves the outgoing content fully transparent when the tween ends. The
        // scope argument is ignored.
        return fadeOut(
            animationSpec = tween(durationMillis = ANIMATION_DURATION),
            targetAlpha = 0f
        )
    }

}
