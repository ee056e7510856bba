/*
 * Fetches one membership by provider id and membership id on the source's ioDispatcher, then emits
 * it once as a DomainMembership; a failed fetch throws before any emit.
 */
package net.fendevik.feature.coupons

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class MembershipFlow(
    private val repository: LoyaltyRepositoryImpl,
    private val providerId: Int,
    private val membershipId: String,
) : suspend (FlowCollector<DomainMembership>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DomainMembership>) {
        val source = repository.remoteLoyaltySource
        val dto = withContext(source.ioDispatcher) {
            source.fetchMembership(providerId, membershipId)
        }
        collector.emit(dto.toMembershipResult())
    }
}
