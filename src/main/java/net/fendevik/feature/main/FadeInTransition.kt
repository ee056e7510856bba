package net.fendevik.feature.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Fades in over 700 ms, the same duration as MainExitTransition.
 */
val FadeInTransition: (AnimatedContentTransitionScope<*>.() -> EnterTransition) = {
    fadeIn(
        animationSpec = tween(ANIMATION_DURATION)
    )
}
