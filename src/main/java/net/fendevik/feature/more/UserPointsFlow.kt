/*
 * Fetches loyalty points once through the repository's remote source and emits exactly one
 * CountUpdate for each collect call. Any exception from the fetch propagates to the caller, and
 * nothing is emitted in that case.
 */
package net.fendevik.feature.more

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.feature.more.data.remote.dto.loyaltyPoints.GetLoyaltyPointsDto

class UserPointsFlow(private val repository: LoyaltyPointsRepository) {
    suspend fun collect(collector: FlowCollector<CountUpdate>) {
        val response : GetLoyaltyPointsDto = repository.remote.fetchLoyaltyPoints()

        // Int.MIN_VALUE marks missing points data
        collector.emit(CountUpdate(response.data?.userPoints ?: Int.MIN_VALUE))
    }
}
