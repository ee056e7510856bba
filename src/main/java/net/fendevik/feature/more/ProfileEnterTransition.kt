/*
 * Supplies the navigation enter transition as a callable object, ignoring the scope argument and
 * fading content in with a linear-length tween of ANIMATION_DURATION milliseconds, shared with the
 * other profile transitions.
 */
package net.fendevik.feature.more

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

object ProfileEnterTransition : Function1<AnimatedContentTransitionScope<*>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition = fadeIn(
        animationSpec = tween(
            durationMillis = ANIMATION_DURATION,
        ),
    )
}
