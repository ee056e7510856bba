/*
 * Supplies the fade-out that the order details destination uses as its exit transition, as an
 * object the navigation builder accepts in place of a lambda.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

internal object OrderDetailsExitFadeOut :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    /**
     * The scope is ignored, so every exit gets the same fade with alpha falling to 0 over
     * ANIMATION_DURATION milliseconds.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        fadeOut(
            animationSpec = tween(ANIMATION_DURATION),
            targetAlpha = 0f
        )
}
