/*
 * Maps each PrimeState to one FAQ link string: the subscribed plan's while the active subscription
 * is showing, otherwise the selected plan's, and empty text when either is missing.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

class CollectorWrapper(
    private val collector: FlowCollector<String>,
) : FlowCollector<PrimeState> {
    override suspend fun emit(value: PrimeState) {
        val isShowingActive = value.isActiveSubscribed?.isShowing == true
        val htText = if (isShowingActive) {
            value.subscriptionDetails?.planDetails?.faqUrl ?: ""
        } else {
            value.primePlanSelected?.faqUrl ?: ""
        }
        collector.emit(htText)
    }
}
