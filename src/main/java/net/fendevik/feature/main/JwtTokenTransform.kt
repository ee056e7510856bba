package net.fendevik.feature.main

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll
import net.fendevik.core.cache.data.local.data.JwtTokenLocal

// Waits a second, then follows the active orders count only while a token is present
internal suspend fun MainViewModel.JwtTokenTransform(
    collector: FlowCollector<Int>,
    value: JwtTokenLocal?
) {
    // Under transformLatest, a new token during this pause cancels it, so rapid token changes
    // start only one count subscription.
    delay(1000)
    // A null token yields an empty flow, so nothing is emitted.
    val result = value?.let { activeOrdersCountUseCase() } ?: emptyFlow()
    collector.emitAll(
        flow = result
    )
}
