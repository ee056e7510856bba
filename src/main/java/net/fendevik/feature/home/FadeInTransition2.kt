/*
 * Supplies an enter transition that starts content at alpha 0 and fades it in over a tween lasting
 * the shared ANIMATION_DURATION.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import net.fendevik.core.navigation.extensions.ANIMATION_DURATION

private val FadeInTransition2 : AnimatedContentTransitionScope<*>.() -> EnterTransition = {
    fadeIn(
        animationSpec = tween(ANIMATION_DURATION), initialAlpha = 0f
    )
}
