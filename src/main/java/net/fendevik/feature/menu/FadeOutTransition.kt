/*
 * Supplies a navigation exit animation that fades out over ANIMATION_DURATION milliseconds. It
 * ignores the scope it is given, so every transition it serves fades the same way.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

internal object FadeOutTransition :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return fadeOut(
            animationSpec = tween(durationMillis = ANIMATION_DURATION)
        )
    }
}
