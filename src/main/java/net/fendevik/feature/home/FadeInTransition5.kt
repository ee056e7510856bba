/*
 * Gives a fade-in enter transition that lasts ANIMATION_DURATION milliseconds for animated content
 * and ignores the transition scope it receives.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

private object FadeInTransition5 : (AnimatedContentTransitionScope<*>) -> EnterTransition {

    override fun invoke(
        transition: AnimatedContentTransitionScope<*>
    ): EnterTransition = fadeIn(tween(ANIMATION_DURATION))
}
