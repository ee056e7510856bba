/*
 * Supplies a navigation exit transition as a function object, so it fits wherever a lambda from a
 * transition scope to an ExitTransition is expected.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

// Exit transition of a navigation destination: fades out over 700 ms
internal object FadeOutExitTransition : Function1<AnimatedContentTransitionScope<*>, ExitTransition> {
    override fun invoke(transition: AnimatedContentTransitionScope<*>): ExitTransition {
        // The scope argument is ignored, so every exit using this object fades with the same
        // shared duration.
        return fadeOut(animationSpec = tween(durationMillis = ANIMATION_DURATION))
    }
}
