/*
 * Shows a search icon inside an animated-visibility scope, and tapping it calls onDismiss.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class HomeAppBarAnimatedContent(
    private val onDismiss: () -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.renderAnimatedContent() {
        SearchIcon { onDismiss() }
    }
}
