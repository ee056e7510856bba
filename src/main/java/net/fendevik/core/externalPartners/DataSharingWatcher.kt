/*
 * Watches the stored data-sharing consent inside the caller's launched scope. Flow errors go to
 * DataSharingErrorHandler and values go to DataSharingCollector, and both share the same
 * continuation and scope.
 */
package net.fendevik.core.externalPartners

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import net.fendevik.core.common.extensions.catchError

internal class DataSharingWatcher(
    private val manager: ExternalPartnerAuthenticator,
    private val continuation: CancellableContinuation<Boolean>
) {
    suspend fun watch(scope: CoroutineScope) {
        val errorHandler = DataSharingErrorHandler(manager, continuation, scope)
        val flow = manager.localUserSource.getDataSharingConsent()
            .catchError { errorHandler.handle(it) }
            .drop(1)
        flow.collect(DataSharingCollector(manager, continuation, scope))
    }
}
