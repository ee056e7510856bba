/*
 * Provides a fade-out exit transition as a function object, so it can be passed wherever a lambda
 * from an AnimatedContentTransitionScope to an ExitTransition is expected.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Exit transition for a composable destination: a 700 ms fade-out.
 */
object FadeOutExitTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    /**
     * The scope is not consulted; the fade starts immediately and runs ANIMATION_DURATION
     * milliseconds down to full transparency.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition = fadeOut(
        animationSpec = tween(durationMillis = ANIMATION_DURATION, delayMillis = 0),
        targetAlpha = 0f
    )
}
