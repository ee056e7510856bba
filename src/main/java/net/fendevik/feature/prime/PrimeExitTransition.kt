/*
 * Supplies a fade-out exit animation lasting ANIMATION_DURATION. It is a function object that
 * ignores the transition scope, so the same fade applies to whatever content is leaving.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object PrimeExitTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition =
        fadeOut(animationSpec = tween(ANIMATION_DURATION))
}
