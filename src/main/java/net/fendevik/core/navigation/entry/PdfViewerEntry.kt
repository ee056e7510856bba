/*
 * Serializable entry with a required PDF URI string and an optional title that defaults to null.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class PdfViewerEntry(
    val title: String? = null,
    val pdfUri: String
) {
    companion object {
        const val PDF_URI_ARGUMENT_KEY = "pdfUri"
        const val TITLE_ARGUMENT_KEY = "title"
    }
}
