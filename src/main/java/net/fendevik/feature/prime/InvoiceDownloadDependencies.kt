/*
 * Bundles the remote invoice downloader with a coroutine dispatcher in one holder.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineDispatcher

class InvoiceDownloadDependencies(
    val remoteInvoiceDownloader: RemoteInvoiceDownloader,
    val ioDispatcher: CoroutineDispatcher,
)
