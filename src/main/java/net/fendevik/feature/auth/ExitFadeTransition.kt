/*
 * Fades content out over the same ANIMATION_DURATION as EnterFadeTransition, so both halves of a
 * screen swap take equal time.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

val ExitFadeTransition: (AnimatedContentTransitionScope<*>) -> ExitTransition =
    { fadeOut(animationSpec = tween(ANIMATION_DURATION)) }
