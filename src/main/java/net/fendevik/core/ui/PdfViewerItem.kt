/*
 * Picks what one lazy-list item shows from the current PdfRenderState: an error view, a loading
 * indicator or a zoomable bitmap, checked in that order so an error wins over loading.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import net.fendevik.core.common.extensions.isNotNull
import net.fendevik.core.ui.extensions.ErrorView
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.presentation.ui.pdf.manipulator.PdfRenderState
import net.fendevik.core.ui.presentation.ui.pdf.ZoomableImage

internal class PdfViewerItem(
    private val viewState: State<PdfRenderState>,
) {
    @Composable
    fun content(item: LazyItemScope) {
        // Reading viewState.value here makes the item recompose whenever the render state changes.
        val error = viewState.value.error
        // An empty error string counts as no error and falls through to the other branches.
        if (error != null && error.isNotEmpty()) {
            ErrorView(
                title = viewState.value.error ?: "",
                onRetry = null,
            )
        } else if (viewState.value.loading == true) {
            Loading()
        } else if (viewState.value.imageBitmap.isNotNull()) {
            viewState.value.imageBitmap?.let { imageBitmap ->
                ZoomableImage(Modifier.fillMaxSize(), imageBitmap)
            }
        }
    }
}
