package net.fendevik.feature.coupons

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ProviderMembershipFlow(
    private val repository: LoyaltyRepositoryImpl,
    private val providerId: Int,
) {
    /**
     * One fetch, one emit; a failing fetch throws to the collector and nothing is emitted.
     */
    suspend fun collectTo(collector: FlowCollector<DomainMembership>) {
        val source = repository.remoteLoyaltySource
        val dto = withContext(source.ioDispatcher) {
            source.fetchProviderMembership(providerId)
        }
        collector.emit(dto.toMembershipResult())
    }
}
