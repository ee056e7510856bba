/*
 * Renders a page from the URI held in the view model's state and folds the result into that state,
 * turning a failed render into a localized error message.
 */
package net.fendevik.core.ui

import android.app.Application
import android.net.Uri
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.flow.update
import net.fendevik.core.ui.presentation.ui.pdf.manipulator.PdfViewerViewModel

class PdfPageRenderer(
    private val viewModel: PdfViewerViewModel,
    private val application: Application,
) {
    suspend fun renderPage() {
        val pdfUri = viewModel.state.value.pdfUri
        // With no URI, nothing is rendered and the state, loading included, is left untouched.
        pdfUri?.let { uriString ->
            val uri = Uri.parse(uriString)
            val bitmap = viewModel.renderPdfPage(uri)
            // On success the new bitmap replaces the old one and any earlier error stays. On a
            // null bitmap the old image stays and only the error is set. Loading is cleared in
            // both cases.
            viewModel._state.update { state ->
                state.copy(
                    loading = false,
                    imageBitmap = bitmap?.asImageBitmap() ?: state.imageBitmap,
                    error =
                        if (bitmap ==
                            null
                        ) {
                            application.resources.getString(
                                R.string.failed_to_render_pdf,
                            )
                        } else {
                            state
                                .error
                        },
                )
            }
        }
    }
}
