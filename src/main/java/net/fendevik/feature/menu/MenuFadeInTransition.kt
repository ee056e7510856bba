/*
 * Supplies the enter animation for menu navigation, which is a fade that lasts the shared
 * ANIMATION_DURATION.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

private class MenuFadeInTransition : (AnimatedContentTransitionScope<Any?>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<Any?>): EnterTransition {
        // Starting at alpha 0 makes the content invisible on the first frame. The scope argument
        // is never read.
        return fadeIn(
            animationSpec = tween(durationMillis = ANIMATION_DURATION),
            initialAlpha = 0f
        )
    }

}
