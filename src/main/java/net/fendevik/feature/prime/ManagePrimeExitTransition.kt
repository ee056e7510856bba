/*
 * Fades the leaving screen out over the shared ANIMATION_DURATION. Being a Function1 from
 * AnimatedContentTransitionScope to ExitTransition, the object itself can be passed wherever a
 * lambda of that shape is expected. It uses the same duration as ManagePrimeEnterTransition, so
 * both fades run in step.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object ManagePrimeExitTransition :
    Function1<AnimatedContentTransitionScope<*>, ExitTransition> {
    override fun invoke(p1: AnimatedContentTransitionScope<*>): ExitTransition {
        p1.apply {

            return fadeOut(
                animationSpec = tween(
                    durationMillis = ANIMATION_DURATION
                )
            )
        }
    }
}
