/*
 * Fades a screen out with a tween lasting ANIMATION_DURATION, the same constant FadeInTransition
 * uses, so an exit and the matching enter run for the same time.
 */
package net.fendevik.feature.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

val MainExitTransition: (AnimatedContentTransitionScope<*>.() -> ExitTransition) = {
    fadeOut(
        animationSpec = tween(ANIMATION_DURATION)
    )
}
