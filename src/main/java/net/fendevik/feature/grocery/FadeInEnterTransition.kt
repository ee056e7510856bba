package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Enter transition: fade in over 700 ms.
 */
internal val FadeInEnterTransition: (AnimatedContentTransitionScope<*>) -> EnterTransition = {
    fadeIn(
        animationSpec = tween(durationMillis = ANIMATION_DURATION),
        initialAlpha = 0f
    )
}
