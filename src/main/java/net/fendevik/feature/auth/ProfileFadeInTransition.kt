package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Defines a 700 ms fade-in transition for a navigation destination.
 */
val ProfileFadeInTransition: (AnimatedContentTransitionScope<*>.() -> EnterTransition) =
    { fadeIn(animationSpec = tween(ANIMATION_DURATION)) }
