/*
 * Supplies the fade-in that the order details destination uses when it reappears after a pop, as
 * an object in place of a lambda.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

internal object OrderDetailsPopEnterFadeIn :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    /**
     * The scope is ignored, so every pop enter gets the same fade with alpha rising from 0 over
     * ANIMATION_DURATION milliseconds.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        fadeIn(
            animationSpec = tween(ANIMATION_DURATION),
            initialAlpha = 0f
        )
}
