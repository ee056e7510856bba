/*
 * Supplies an exit transition as a function object, so it can be passed wherever a lambda over the
 * animated content scope is expected.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/** Fade-out transition used for composable destinations. */
internal data object FadeOutTransition :
    (AnimatedContentTransitionScope<*>) -> ExitTransition {
    /**
     * The scope argument is not read; each call fades out to fully transparent over
     * ANIMATION_DURATION milliseconds.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition =
        fadeOut(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION,
            ),
            targetAlpha = 0f,
        )
}
