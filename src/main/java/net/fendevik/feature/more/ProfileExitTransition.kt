/*
 * Supplies the navigation exit transition as a callable object; the scope is unused and content
 * fades out over a tween lasting ANIMATION_DURATION milliseconds, matching the enter fade's
 * timing.
 */
package net.fendevik.feature.more

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object ProfileExitTransition : Function1<AnimatedContentTransitionScope<*>, ExitTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition = fadeOut(
        animationSpec = tween(
            durationMillis = ANIMATION_DURATION,
        ),
    )
}
