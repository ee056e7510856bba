/*
 * Supplies one shared exit animation that fades content to full transparency over
 * ANIMATION_DURATION milliseconds.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Fade-out exit transition for navigation destinations.
 */
object FadeOutTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    /**
     * The scope argument is ignored, so every destination using this object gets the identical
     * fade.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition =
        fadeOut(tween(ANIMATION_DURATION), targetAlpha = 0f)
}
