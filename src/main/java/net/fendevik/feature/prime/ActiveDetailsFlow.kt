/*
 * Fetches active-subscription details for one subscription id through the repository's remote
 * downloader and emits that single result to the collector passed in.
 */
package net.fendevik.feature.prime

import android.content.Context

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.feature.prime.data.remote.dto.subscription.activedetails.response.ApiResult

class ActiveDetailsFlow(
    private val repository: InvoiceDownloadDependencies,
    private val context: Context,
    private val subscriptionId: String
) {
    suspend fun collect(collector: FlowCollector<ApiResult<ByteArray>>) {
        // The cast throws ClassCastException when the downloader is not an
        // ActiveSubscriptionFetcher.
        val remoteDownloader = repository.remoteInvoiceDownloader as ActiveSubscriptionFetcher
        val activeDetails = remoteDownloader.fetchActiveDetails(subscriptionId)
        collector.emit(activeDetails)
    }
}
