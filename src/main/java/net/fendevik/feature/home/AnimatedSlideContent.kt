/*
 * Wraps a composable that takes a VerticalTabType, so it can be called from an
 * AnimatedContentScope with the target tab.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

class AnimatedSlideContent(
    private val content: @Composable (VerticalTabType) -> Unit,
) {

    @Composable
    fun AnimatedContentScope.Content(targetTab: VerticalTabType) {
        content(targetTab)
    }

}
