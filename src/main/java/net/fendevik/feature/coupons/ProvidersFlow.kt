/*
 * Fetches the loyalty providers for one cart on the source's ioDispatcher and emits them as a
 * single list. Null entries in the response are dropped, and each missing field of a provider or
 * of its memberships gets a default, so the emitted list holds no nulls.
 */
package net.fendevik.feature.coupons

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ProvidersFlow(
    private val repository: LoyaltyRepositoryImpl,
    private val cartId: String,
) : suspend (FlowCollector<List<DomainProvidersItem>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<DomainProvidersItem>>) {
        val source = repository.remoteLoyaltySource
        val response = withContext(source.ioDispatcher) {
            source.fetchProviders(cartId)
        }
        // Example: a response of [null, a provider with only id 7 set] emits one item with
        // providerId 7, an empty name, points 0, hasDefault false and an empty memberships list.
        collector.emit(
            // Missing ids fall back to Int.MIN_VALUE
            response.filterNotNull().map { item ->
                DomainProvidersItem(
                    providerId = item.providerId ?: Int.MIN_VALUE,
                    providerName = item.providerName.orEmpty(),
                    points = item.points?.toInt() ?: 0,
                    pointsMsg = item.pointsMsg.orEmpty(),
                    hasDefault = item.hasDefault ?: false,
                    logo = item.logo.orEmpty(),
                    memberships = item.membershipsDto?.map { mem ->
                        DomainMembershipsItem(
                            id = mem.id ?: Int.MIN_VALUE,
                            membershipId = mem.membershipId.orEmpty(),
                            isDefault = mem.isDefault ?: false
                        )
                    } ?: emptyList(),
                )
            }
        )
    }
}
