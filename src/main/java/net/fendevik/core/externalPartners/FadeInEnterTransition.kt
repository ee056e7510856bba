/*
 * Stateless function object that ignores its scope and returns a fade-in from alpha 0 over
 * ANIMATION_DURATION milliseconds, for places expecting an enter-transition lambda.
 */
package net.fendevik.core.externalPartners

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

internal object FadeInEnterTransition :
    (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>) =
        fadeIn(tween(ANIMATION_DURATION), 0f)
}
