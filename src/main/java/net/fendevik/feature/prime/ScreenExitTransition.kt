/*
 * Supplies the exit animation for a screen. Whatever the scope's states are, it returns a fade-out
 * lasting ANIMATION_DURATION milliseconds with tween's default easing, and one shared INSTANCE
 * serves every call.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

class ScreenExitTransition() : (AnimatedContentTransitionScope<*>) -> ExitTransition {
  public override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return fadeOut(
            animationSpec = tween(durationMillis = ANIMATION_DURATION),
        )
    }

    companion object {
        @JvmField
        val INSTANCE = ScreenExitTransition()
    }
}
