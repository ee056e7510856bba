/*
 * Renders the first page of a PDF from a content URI into a bitmap and holds the viewer's state in
 * a StateFlow. The state starts out loading, with the URI and title read from the saved-state
 * handle. On creation, an IO coroutine passes this view model to PdfPageRenderer. _state and
 * renderPdfPage are internal, so code in the same module can reach them.
 */
package net.fendevik.core.ui.presentation.ui.pdf.manipulator

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.ui.PdfPageRenderer

class PdfViewerViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * Starts in the loading state; a missing pdfUri or title argument becomes an empty string, not
     * null.
     */
    internal val _state = MutableStateFlow(
        PdfRenderState(
            loading = true,
            imageBitmap = null,
            error = null,
            pdfUri = savedStateHandle["pdfUri"] ?: "",
            title = savedStateHandle["title"] ?: "",
        ),
    )
    val state: StateFlow<PdfRenderState>
        get() = _state.asStateFlow()

    init {
        // Runs on Dispatchers.IO because opening the descriptor and rasterizing block;
        // viewModelScope cancels the job when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is cleared whether or not rendering worked; a failed render sets the error.
            PdfPageRenderer(this@PdfViewerViewModel, getApplication()).renderPage()
        }
    }

    /**
     * Returns a bitmap of page 0 only, or null if any step throws; finally closes the page,
     * renderer and descriptor in reverse order of opening.
     */
    internal fun renderPdfPage(uri: Uri): Bitmap? {
        val context: Context = getApplication()
        var page: PdfRenderer.Page? = null
        var descriptor: ParcelFileDescriptor? = null
        var renderer: PdfRenderer? = null
        return try {
            descriptor = context.contentResolver.openFileDescriptor(uri, "r")
            renderer = descriptor?.let { PdfRenderer(it) }
            page = renderer?.openPage(0)
            // Scale the page from PDF points to the screen density
            val scale = context.resources.displayMetrics.densityDpi / 160f
            // At 480 dpi the scale is 3, so a 612x792-point page gives a 1836x2376 bitmap; a null
            // descriptor or page gives 0x0, which createBitmap rejects, and the catch returns
            // null.
            val bitmap = Bitmap.createBitmap(
                ((page?.width ?: 0) * scale).toInt(),
                ((page?.height ?: 0) * scale).toInt(),
                Bitmap.Config.ARGB_8888,
            )
            val matrix = Matrix()
            matrix.postScale(scale.toFloat(), scale.toFloat())
            page?.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            page?.close()
            renderer?.close()
            descriptor?.close()
        }
    }
}
