package net.fendevik.core.externalPartners

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

internal object FadeInEnterTransition :
    (AnimatedContentTransitionScope<*>) -> EnterTransition {
    /**
     * Fades in from alpha 0 over 700 ms, usable as a transition lambda.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>) =
        fadeIn(tween(700), 0f)
}
