/*
 * Defines the checkout destination's exit animation as a singleton function object, so one
 * instance serves both the exitTransition and popExitTransition slots.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

internal object FadeOutTransition :
    ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition) {
    override fun invoke(
        thisTransition: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition = fadeOut(
        tween(ANIMATION_DURATION, 0),
        targetAlpha = 0f
    )
}
