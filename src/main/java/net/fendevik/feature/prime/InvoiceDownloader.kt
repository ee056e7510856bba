/*
 * Bundles the repository, scope, file service and PrimeState accessors that InvoiceDownloadJob
 * reads and writes through this owner. downloadInvoice builds a fresh job on each call and
 * suspends until it finishes. saveInvoice writes PDF bytes through FileService and reports the
 * saved file's URI.
 */
package net.fendevik.feature.prime

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.common.fileservice.FileService

class InvoiceDownloader(
    val invoiceDownloaderRepository: InvoiceDownloadDependencies,
    val viewModelScope: CoroutineScope,
    val updateState: (PrimeState) -> Unit,
    val fileService: FileService,
    val getCurrentState: () -> PrimeState
) {
    /**
     * Forwards straight to updateState and does not merge with the current state.
     */
    fun onStateUpdate(state: PrimeState) = updateState(state)

    /** Downloads the invoice PDF and hands the saved file's URI to onResult. */
    suspend fun downloadInvoice(context: Context, url: String, onResult: (String) -> Unit) =
        InvoiceDownloadJob(this, context, url, onResult).run()

    fun saveInvoice(pdfBytes: ByteArray, id: String, uriPdf: (String) -> Unit) {
        // The name comes from id, so id "42" gives "invoice_42.pdf".
        val fileName = "invoice_$id.pdf"
        // uriPdf is called only when saving succeeds, with the URI converted to a string.
        fileService.saveBytesAndGetUri(pdfBytes, fileName)
            .onSuccess { uri -> uriPdf(uri.toString()) }
            // Failures are ignored
            .onFailure { }
    }
}
