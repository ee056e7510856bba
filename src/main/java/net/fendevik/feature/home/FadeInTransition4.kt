package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

/**
 * Fades in from fully transparent over 700 ms, the same duration as FadeOutTransition4.
 */
private val FadeInTransition4: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
    fadeIn(
        animationSpec = tween(700),
        initialAlpha = 0f,
    )
}
