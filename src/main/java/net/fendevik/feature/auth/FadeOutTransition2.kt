/*
 * Provides a fade-out exit transition that can be passed wherever a function from
 * AnimatedContentTransitionScope to ExitTransition is expected; it ignores the scope and runs for
 * ANIMATION_DURATION milliseconds.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object FadeOutTransition2 : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return fadeOut(animationSpec = tween(durationMillis = ANIMATION_DURATION))
    }
}
