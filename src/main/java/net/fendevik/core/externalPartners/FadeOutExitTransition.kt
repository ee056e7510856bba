/*
 * Stateless function object that ignores its scope and returns a fade-out down to alpha 0 over
 * ANIMATION_DURATION milliseconds, for places expecting an exit-transition lambda.
 */
package net.fendevik.core.externalPartners

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

internal object FadeOutExitTransition :
    (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>) =
        fadeOut(tween(ANIMATION_DURATION), 0f)
}
