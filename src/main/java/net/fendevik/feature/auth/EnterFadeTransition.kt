package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

/**
 * Fades in over 700 ms, starting from fully transparent.
 */
val EnterFadeTransition: (AnimatedContentTransitionScope<*>) -> EnterTransition =
    { fadeIn(animationSpec = tween(700), initialAlpha = 0f) }
