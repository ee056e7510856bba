/*
 * Supplies a fade-in enter transition for animated content, using a tween that lasts
 * ANIMATION_DURATION milliseconds with default easing.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object EnterFadeInTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    /**
     * The scope argument is never read, so every caller gets the same fade.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return fadeIn(
            animationSpec = tween(durationMillis = ANIMATION_DURATION)
        )
    }
    
}
