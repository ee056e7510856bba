/*
 * Fetches a membership by its numeric id alone on the source's ioDispatcher and emits the mapped
 * DomainMembership once; if the fetch throws, nothing is emitted.
 */
package net.fendevik.feature.coupons

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ProviderMembershipFlow(
    private val repository: LoyaltyRepositoryImpl,
    private val membershipId: Int,
) : suspend (FlowCollector<DomainMembership>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DomainMembership>) {
        val source = repository.remoteLoyaltySource
        val dto = withContext(source.ioDispatcher) {
            source.fetchProviderMembership(membershipId)
        }
        collector.emit(dto.toMembershipResult())
    }
}
