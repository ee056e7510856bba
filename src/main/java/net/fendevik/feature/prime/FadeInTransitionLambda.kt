/*
 * Supplies one shared enter transition that fades content in, with a tween lasting
 * ANIMATION_DURATION milliseconds.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object FadeInTransitionLambda {
    /**
     * The star-projected receiver lets this lambda fit an AnimatedContentTransitionScope of any
     * state type.
     */
    val instance: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        fadeIn(
            animationSpec = tween(ANIMATION_DURATION)
        )
    }
}
