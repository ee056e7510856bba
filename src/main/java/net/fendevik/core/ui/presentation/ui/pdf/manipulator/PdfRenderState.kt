/*
 * Immutable screen state for the PDF viewer; every field is nullable and defaults to null.
 */
package net.fendevik.core.ui.presentation.ui.pdf.manipulator

import androidx.compose.ui.graphics.ImageBitmap

data class PdfRenderState(
    val loading: Boolean? = null,
    val imageBitmap: ImageBitmap? = null,
    val error: String? = null,
    val pdfUri: String? = null,
    val title: String? = null,
)
