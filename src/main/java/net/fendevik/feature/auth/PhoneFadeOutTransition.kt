package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Defines a 700 ms fade-out transition for a navigation destination.
 */
val PhoneFadeOutTransition: (AnimatedContentTransitionScope<*>.() -> ExitTransition) =
    { fadeOut(animationSpec = tween(ANIMATION_DURATION)) }
