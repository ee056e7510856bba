/*
 * Supplies a fade-out exit transition over an ANIMATION_DURATION tween, so it lasts exactly as
 * long as the fade-in transitions.
 */
package net.fendevik.feature.more

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * The star-projected receiver lets any AnimatedContent scope use it regardless of its state type.
 */
val FadeOutContentTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition =
    {
        fadeOut(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION,
            ),
        )
    }
