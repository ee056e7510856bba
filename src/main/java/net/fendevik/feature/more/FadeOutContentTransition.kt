package net.fendevik.feature.more

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut

/**
 * Fades out over 700 ms, the same length as FadeInContentTransition.
 */
val FadeOutContentTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition =
    {
        fadeOut(
            animationSpec = tween(
                durationMillis = 700,
            ),
        )
    }
