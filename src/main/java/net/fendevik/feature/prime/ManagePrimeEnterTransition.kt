/*
 * Fades the arriving screen in over the shared ANIMATION_DURATION. Being a Function1 from
 * AnimatedContentTransitionScope to EnterTransition, the object itself can be passed wherever a
 * lambda of that shape is expected. It uses the same duration as ManagePrimeExitTransition, so
 * both fades run in step.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object ManagePrimeEnterTransition :
    Function1<AnimatedContentTransitionScope<*>, EnterTransition> {
    override fun invoke(p1: AnimatedContentTransitionScope<*>): EnterTransition {
        p1.apply {

            return fadeIn(
                animationSpec = tween(
                    durationMillis = ANIMATION_DURATION
                )
            )
        }
    }
}
