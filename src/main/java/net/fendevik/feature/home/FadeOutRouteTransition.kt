package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut

/**
 * Ends fully transparent after 700 ms, like the other exit fades.
 */
private val FadeOutRouteTransition : AnimatedContentTransitionScope<*>.() -> ExitTransition = {
    fadeOut(
        animationSpec = tween(700), targetAlpha = 0f
    )
}
