package net.fendevik.core.externalPartners

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

internal object FadeInEnterTransitionAlt :
    (AnimatedContentTransitionScope<*>) -> EnterTransition {
    /**
     * Same 700 ms fade from alpha 0 as FadeInEnterTransition.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>) =
        fadeIn(tween(700), 0f)
}
