package net.fendevik.feature.prime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The FAQ link the screen's FAQ button opens: the subscribed plan's, else the selected plan's;
 * empty when neither has one.
 */
fun PrimeStateTextFlow(state: Flow<PrimeState>): Flow<String> = state
    .map { it.subscriptionDetails?.planDetails?.faqUrl?.takeIf { url -> url.isNotEmpty() } ?: it.primePlanSelected?.faqUrl.orEmpty() }
    .distinctUntilChanged()
