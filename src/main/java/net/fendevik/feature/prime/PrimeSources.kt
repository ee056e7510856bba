package net.fendevik.feature.prime

import net.fendevik.feature.prime.data.remote.dto.subscription.activedetails.response.ApiResult

/**
 * Downloads a file of the active subscription (its invoice PDF) with the user's token
 * (ActiveSubscriptionFetcher), bound in Koin under this type; InvoiceDownloadDependencies names it
 * RemoteInvoiceDownloader.
 */
interface ActiveSubscriptionSource : PrimeSignal {
    suspend fun fetchActiveDetails(url: String): ApiResult<ByteArray>
}

typealias RemoteInvoiceDownloader = ActiveSubscriptionSource

/** SubscriptionCollectJob's and SubscriptionItemsCollector's name for PrimeEventHandler. */
typealias PrimeCommandDispatcher = PrimeEventHandler

/** StateErrorHandler's name for PrimeEventHandler. */
typealias PrimeStateHandler = PrimeEventHandler

/** SubscriptionCollectJob's name for StateErrorHandler. */
typealias ErrorStateHandler = StateErrorHandler
