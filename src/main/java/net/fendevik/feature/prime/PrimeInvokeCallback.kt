/*
 * Looks up the privacy policy URL for the event's context and passes it to the event's onResult
 * callback.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope

class PrimeInvokeCallback(
    private val params: VoucherSheetEvent,
    private val repository: PrivacyPolicyLoader,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // This cast throws ClassCastException unless params is a GetTermsAndConditions event.
        val event = params as GetTermsAndConditions
        event.onResult(
            repository.getPrivacyPolicyUrl(event.context),
        )
    }
}
