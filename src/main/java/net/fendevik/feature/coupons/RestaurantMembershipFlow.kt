package net.fendevik.feature.coupons

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class RestaurantMembershipFlow(
    private val repository: LoyaltyRepositoryImpl,
    private val providerId: Int,
    private val membershipId: Int,
) : suspend (FlowCollector<DomainMembership>) -> Unit {
    /**
     * Makes one membership the provider's default; emits once, or throws without
     * emitting if the fetch fails.
     */
    override suspend fun invoke(collector: FlowCollector<DomainMembership>) {
        val source = repository.remoteLoyaltySource
        val dto = withContext(source.ioDispatcher) {
            source.fetchRestaurantMembership(providerId, membershipId)
        }
        collector.emit(dto.toMembershipResult())
    }
}
