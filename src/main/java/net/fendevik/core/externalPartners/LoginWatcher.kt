/*
 * Collects the stored JWT token flow inside the caller's launched scope, passing errors to
 * LoginErrorHandler and values to LoginCollector. Nothing is dropped, so a non-null token in the
 * first emission ends the wait at once.
 */
package net.fendevik.core.externalPartners

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.common.extensions.catchError

internal class LoginWatcher(
    private val manager: ExternalPartnerAuthenticator,
    private val continuation: CancellableContinuation<Boolean>
) {
    suspend fun watch(scope: CoroutineScope) {
        val errorHandler = LoginErrorHandler(manager, continuation, scope)
        val flow = manager.localUserSource.getJwtToken()
            .catchError { errorHandler.handle(it) }
        flow.collect(LoginCollector(manager, continuation, scope))
    }
}
