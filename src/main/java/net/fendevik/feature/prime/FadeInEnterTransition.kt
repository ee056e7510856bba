/*
 * Supplies a navigation enter transition as a function object: calling it with any
 * content-transition scope returns a fade from fully transparent, timed by the shared
 * ANIMATION_DURATION tween.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/**
 * Enter transition for a navigation destination: fades in over 700 ms.
 */
object FadeInEnterTransition :
    Function1<AnimatedContentTransitionScope<*>, EnterTransition> {

    /**
     * The scope is ignored, so every destination using this object gets the same fade.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<*>
    ): EnterTransition =
        fadeIn(animationSpec = tween(ANIMATION_DURATION), initialAlpha = 0f)
}
