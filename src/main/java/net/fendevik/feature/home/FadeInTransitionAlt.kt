package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

/**
 * Fades the incoming content over 700 ms with the default tween easing; the scope argument is
 * ignored.
 */
private object FadeInTransitionAlt : (AnimatedContentTransitionScope<*>) -> EnterTransition {

    override fun invoke(
        transition: AnimatedContentTransitionScope<*>
    ): EnterTransition = fadeIn(tween(700))
}
