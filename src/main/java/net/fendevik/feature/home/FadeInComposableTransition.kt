/*
 * Provides an enter transition for animated content that fades in from fully transparent, timed by
 * a tween of the shared ANIMATION_DURATION.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

private val FadeInComposableTransition : AnimatedContentTransitionScope<*>.() -> EnterTransition = {
    fadeIn(
        animationSpec = tween(ANIMATION_DURATION), initialAlpha = 0f
    )
}
