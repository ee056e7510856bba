/*
 * Shows a LoadingAnimation in the colour given at construction, centred in whatever space the
 * parent offers.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import net.fendevik.core.ui.loading.LoadingAnimation

internal class LoadingContent(private val color: Color) {
    @Composable
    fun content() {
        // fillMaxSize gives the Box the whole parent area, so Center alignment puts the animation
        // in the middle of that area.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            LoadingAnimation(color = color)
        }
    }
}
