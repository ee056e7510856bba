/*
 * Sets the gift form to loading, then collects ActiveDetailsFlow for the URL on the repository's
 * IO dispatcher. Errors go to ErrorStateUpdater and values go to InvoiceDownloadCollector.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.flow
import android.content.Context

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update

import net.fendevik.core.common.extensions.catchError

internal class UrlLoadLambda(
    private val viewModel: PrimeGiftViewModel,
    private val context: Context,
    private val url: String
) {
    /**
     * Suspends until the flow completes or its error has been handled.
     */
    suspend operator fun invoke() {
        viewModel.formState.update {
            it.copy(isLoading = true)
        }
        viewModel.run {
            // flowOn moves only the upstream flow onto ioDispatcher; the final collector runs in
            // the caller's context.
            flow { ActiveDetailsFlow(invoiceDownloaderRepository, context, url).collect(this) }
                .flowOn(
                    invoiceDownloaderRepository.ioDispatcher
                )
                .catchError { ErrorStateUpdater(viewModel)(it) }
                .collect(InvoiceDownloadCollector(viewModel, context))
        }
    }
}
