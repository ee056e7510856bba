/*
 * Acts as a plain function object that supplies an exit transition. Each call returns a fade-out
 * tweened over the shared ANIMATION_DURATION, whatever scope it is given.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

public object FadeOutTransition6 : Function1<AnimatedContentTransitionScope<*>, ExitTransition> {
    public override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return fadeOut(tween(ANIMATION_DURATION))
    }
}
