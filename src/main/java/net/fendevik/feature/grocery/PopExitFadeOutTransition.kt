/*
 * Provides a fade-out exit transition as a function object, so it can be passed wherever an
 * AnimatedContent exit lambda is expected.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Exit transition for AnimatedContent: a plain 700 ms fade that ignores the scope.
 */
object PopExitFadeOutTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    /**
     * The length comes from the shared ANIMATION_DURATION constant, and the scope's states play no
     * part.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition =
        fadeOut(
            animationSpec = tween(durationMillis = ANIMATION_DURATION)
        )
}
