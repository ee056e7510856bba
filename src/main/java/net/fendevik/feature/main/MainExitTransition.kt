package net.fendevik.feature.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween

/**
 * Fades out over 700 ms, matching FadeInTransition so both halves line up.
 */
val MainExitTransition: (AnimatedContentTransitionScope<*>.() -> ExitTransition) = {
    fadeOut(
        animationSpec = tween(700)
    )
}
