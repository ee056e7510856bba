package net.fendevik.core.externalPartners

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut

internal object FadeOutExitTransition :
    (AnimatedContentTransitionScope<*>) -> ExitTransition {
    /**
     * Fades out to alpha 0 over 700 ms, usable as a transition lambda.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>) =
        fadeOut(tween(700), 0f)
}
