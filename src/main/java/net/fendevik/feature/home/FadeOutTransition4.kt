/*
 * Defines an exit transition for animated content that fades out over the shared navigation
 * animation duration.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * The target alpha is left at fadeOut's default of zero, so content fades fully out.
 */
private val FadeOutTransition4: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
    fadeOut(animationSpec = tween(ANIMATION_DURATION))
}
