/*
 * Loads the benefits of one subscription plan from the repository's remote source and emits them
 * as a single list of domain models. The class implements a suspend function type that takes a
 * FlowCollector, so an instance is invoked with a collector and emits once per invocation.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

class PrimeBenefitsFlow(
    private val repository: PrimeRepository,
    private val planId: Int,
) : suspend (FlowCollector<List<DomainPlanBenefits>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<DomainPlanBenefits>>) {
        // Null entries are dropped first; a DTO with only a name set maps to id,
        // subscriptionPlanId and sortOrder of Int.MIN_VALUE, empty strings, false flags, no
        // partners and partnersCount 0.
        collector.emit(
            value = repository.remoteSource.getPlanBenefits(planId)
                .filterNotNull()
                .map { dto ->
                    DomainPlanBenefits(
                        id = dto.benefitId ?: Int.MIN_VALUE,
                        imageUrl = dto.imageUrl.orEmpty(),
                        isActive = dto.isActive ?: false,
                        withPartners = dto.withPartners ?: false,
                        subscriptionPlanId = dto.subscriptionPlanId ?: Int.MIN_VALUE,
                        name = dto.name.orEmpty(),
                        sortOrder = dto.sortOrder ?: Int.MIN_VALUE,
                        description = dto.description.orEmpty(),
                        partners = emptyList(),
                        partnersCount = 0
                    )
                }
        )
    }
}
