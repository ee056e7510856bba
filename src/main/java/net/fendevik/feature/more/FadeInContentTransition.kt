/*
 * Supplies a fade-in enter transition that runs a tween of ANIMATION_DURATION milliseconds, the
 * same spec as FadeInNavTransition.
 */
package net.fendevik.feature.more

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * The star-projected receiver lets any AnimatedContent scope use it, whatever its target state
 * type.
 */
val FadeInContentTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition =
    {
        fadeIn(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION,
            ),
        )
    }
