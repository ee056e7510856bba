package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

/**
 * Starts fully transparent and reaches full opacity after 700 ms.
 */
private val FadeInComposableTransition : AnimatedContentTransitionScope<*>.() -> EnterTransition = {
    fadeIn(
        animationSpec = tween(700), initialAlpha = 0f
    )
}
