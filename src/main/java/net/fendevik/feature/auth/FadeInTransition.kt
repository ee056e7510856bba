/*
 * Supplies an enter transition as a function object, so it can be passed wherever a lambda over
 * the animated content scope is expected.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/** Fade-in transition used for composable destinations. */
internal data object FadeInTransition :
    (AnimatedContentTransitionScope<*>) -> EnterTransition {
    /**
     * The scope argument is not read; each call fades in from fully transparent over
     * ANIMATION_DURATION milliseconds.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition =
        fadeIn(
            animationSpec = tween(durationMillis = ANIMATION_DURATION),
            initialAlpha = 0.0f,
        )
}
