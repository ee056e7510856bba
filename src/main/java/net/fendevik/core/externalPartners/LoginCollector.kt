/*
 * Resolves a pending login wait once a non-null token arrives. It logs, resumes the waiter with
 * true and cancels the watcher scope to stop collection.
 */
package net.fendevik.core.externalPartners

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.cache.data.local.data.JwtTokenLocal

internal class LoginCollector(
    private val manager: ExternalPartnerAuthenticator,
    private val continuation: CancellableContinuation<Boolean>,
    private val scope: CoroutineScope
) : FlowCollector<JwtTokenLocal?> {
    override suspend fun emit(value: JwtTokenLocal?) {
        // Null tokens are ignored, so waiting continues until a token appears or the scope is
        // cancelled.
        if (value != null) {
            manager.log("✅ User login detected")
            continuation.resume(true)
            scope.cancel("User logged in successfully.")
        }
    }
}
