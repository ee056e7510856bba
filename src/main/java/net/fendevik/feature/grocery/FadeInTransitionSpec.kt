/*
 * Supplies a fixed fade-in entrance animation for animated content.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object FadeInTransitionSpec : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    /**
     * The scope is ignored, so every transition fades in the same way over ANIMATION_DURATION
     * milliseconds.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition =
        fadeIn(animationSpec = tween(ANIMATION_DURATION))
}
