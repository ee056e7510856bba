/*
 * Runs one invoice download by first marking the owner's PrimeState as loading. It then builds a
 * flow that relays ActiveDetailsFlow on the repository's I/O dispatcher. Errors go to
 * ErrorEventHandler, and emitted results go to ApiResultCollector together with onResult.
 */
package net.fendevik.feature.prime

import android.content.Context
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.common.extensions.catchError

class InvoiceDownloadJob(
    private val owner: InvoiceDownloader,
    private val context: Context,
    private val url: String,
    private val onResult: (String) -> Unit
) {
    suspend fun run() {
        // Loading is flagged from the state read at call time, before collection starts.
        owner.updateState(owner.getCurrentState().copy(isLoading = true))

        // flowOn moves only the upstream ActiveDetailsFlow work onto ioDispatcher; the stages
        // after it run in the caller's coroutine context.
        owner.invoiceDownloaderRepository.let { dispatcher ->
            flow { ActiveDetailsFlow(dispatcher, context, url).collect(this) }
                .flowOn(dispatcher.ioDispatcher)
                .catchError(ErrorEventHandler(owner))
                .collect(ApiResultCollector(owner, onResult))
        }
    }
}
