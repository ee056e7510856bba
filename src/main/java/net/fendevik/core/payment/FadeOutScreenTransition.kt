/*
 * Produces a fade-out exit transition of ANIMATION_DURATION milliseconds on a tween, usable
 * directly as a function value.
 */
package net.fendevik.core.payment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Define the fade out transition animation for screen
 */
object FadeOutScreenTransition :
    ((AnimatedContentTransitionScope<*>) -> ExitTransition) {

    /**
     * The scope is ignored, so every exit fades in exactly the same way.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return fadeOut(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION
            )
        )
    }
}
