package net.fendevik.feature.coupons

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class RestaurantMembershipFlow(
    private val repository: LoyaltyRepositoryImpl,
    private val providerId: Int,
    private val restaurantId: Int,
) {
    /**
     * Looks up membership for one provider and restaurant pair; emits once, or throws without
     * emitting if the fetch fails.
     */
    suspend fun collectTo(collector: FlowCollector<DomainMembership>) {
        val source = repository.remoteLoyaltySource
        val dto = withContext(source.ioDispatcher) {
            source.fetchRestaurantMembership(providerId, restaurantId)
        }
        collector.emit(dto.toMembershipResult())
    }
}
