/*
 * Supplies an enter-transition lambda for animated content that fades content in with a tween
 * lasting ANIMATION_DURATION milliseconds.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

internal val FadeInTransition:
        AnimatedContentTransitionScope<*>.() -> EnterTransition = {
    fadeIn(animationSpec = tween(durationMillis = ANIMATION_DURATION))
}
