package net.fendevik.feature.prime

import android.content.Context

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update

import net.fendevik.core.common.extensions.catchError

internal class UrlLoadLambda(
    private val viewModel: PrimeViewModel2,
    private val context: Context,
    private val url: String
) {
    suspend operator fun invoke() {
        // Loading is set before the request starts, so it shows during the download.
        viewModel.formState.update {
            it.copy(isLoading = true)
        }
        viewModel.run {
            // flowOn moves only the upstream work to the IO dispatcher; collecting stays on the
            // caller's context.
            ActiveDetailsFlow(invoiceDownloaderRepository, context, url)()
                .flowOn(
                    invoiceDownloaderRepository.ioDispatcher
                )
                .catchError(ErrorStateUpdater(viewModel))
                .collect(InvoiceDownloadCollector(viewModel, context))
        }
    }
}
