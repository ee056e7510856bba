/*
 * Supplies an exit transition that fades outgoing content down to alpha 0 over a tween lasting the
 * shared ANIMATION_DURATION.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

private val FadeOutComposableTransition : AnimatedContentTransitionScope<*>.() -> ExitTransition = {
    fadeOut(
        animationSpec = tween(ANIMATION_DURATION), targetAlpha = 0f
    )
}
