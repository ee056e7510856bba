/*
 * Gives an exit transition that fades departing content to full transparency, with the tween
 * length taken from the shared ANIMATION_DURATION constant.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

private val FadeOutRouteTransition : AnimatedContentTransitionScope<*>.() -> ExitTransition = {
    fadeOut(
        animationSpec = tween(ANIMATION_DURATION), targetAlpha = 0f
    )
}
