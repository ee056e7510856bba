/*
 * Supplies an exit transition that ignores the scope it receives and fades the content out over
 * ANIMATION_DURATION.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/** Exit Transition */
private object FadeOutTransition3 : Function1<AnimatedContentTransitionScope<*>, ExitTransition> {
    override fun invoke(receiver: AnimatedContentTransitionScope<*>): ExitTransition {
        // With targetAlpha 0.0f the content ends fully invisible.
        return fadeOut(animationSpec = tween(ANIMATION_DURATION), targetAlpha = 0.0f)
    }
}
