/*
 * Builds the same fade-in as FadeInEnterTransition, starting at alpha 0 and lasting
 * ANIMATION_DURATION milliseconds, as a separate singleton; the scope argument is unused.
 */
package net.fendevik.core.externalPartners

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

internal object FadeInEnterTransitionAlt :
    (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>) =
        fadeIn(tween(ANIMATION_DURATION), 0f)
}
