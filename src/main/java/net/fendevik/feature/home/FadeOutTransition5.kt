/*
 * Gives a fade-out exit transition that lasts ANIMATION_DURATION milliseconds for animated content
 * and ignores the transition scope it receives.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

private object FadeOutTransition5 : (AnimatedContentTransitionScope<*>) -> ExitTransition {

    override fun invoke(
        transition: AnimatedContentTransitionScope<*>
    ): ExitTransition = fadeOut(tween(ANIMATION_DURATION))
}
