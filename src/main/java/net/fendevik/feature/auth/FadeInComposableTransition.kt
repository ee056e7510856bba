/*
 * Enter transition that fades content in with a tween lasting the shared ANIMATION_DURATION, for
 * use in any AnimatedContentTransitionScope.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

val FadeInComposableTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
    fadeIn(animationSpec = tween(ANIMATION_DURATION))
}
