/*
 * Defines the checkout destination's enter animation as a singleton function object, so one
 * instance serves both the enterTransition and popEnterTransition slots.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

internal object FadeInTransition :
    ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition) {
    override fun invoke(
        thisTransition: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition = fadeIn(
        tween(ANIMATION_DURATION, 0),
        initialAlpha = 0f
    )
}
