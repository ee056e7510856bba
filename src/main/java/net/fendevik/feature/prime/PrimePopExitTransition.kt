/*
 * Exit transition used when a Prime screen is popped: it fades fully to transparent over
 * ANIMATION_DURATION, with no slide or scale.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

val PrimePopExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
    fadeOut(
        animationSpec = tween(
            durationMillis = ANIMATION_DURATION
        ), targetAlpha = 0f
    )
}
