/*
 * Supplies the search destination's enter animation as a function object, usable wherever a lambda
 * from transition scope to EnterTransition is expected.
 */
package net.fendevik.feature.search

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

/** Enter transition for the search destination: a 700 ms fade-in. */
internal object SearchFadeInTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {

    /**
     * The scope argument is unused, so the same fade-in applies whatever the initial and target
     * states are.
     */
    override fun invoke(composable: AnimatedContentTransitionScope<*>): EnterTransition {
        return fadeIn(animationSpec = tween(ANIMATION_DURATION))
    }

}
