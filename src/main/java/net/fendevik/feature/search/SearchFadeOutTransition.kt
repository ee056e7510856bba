/*
 * Defines a fade-out exit transition for search content that takes alpha linearly to zero over
 * ANIM_DURATION milliseconds.
 */
package net.fendevik.feature.search

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut

private const val ANIM_DURATION = 700

/**
 * Declared as a receiver lambda, so it can be passed wherever such an exit transition is expected.
 */
val SearchFadeOutTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition =
    {
        fadeOut(
            animationSpec = tween(
                durationMillis = ANIM_DURATION
            ),
            targetAlpha = 0f
        )
    }
