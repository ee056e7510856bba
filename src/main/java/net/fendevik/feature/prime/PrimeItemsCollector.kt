/*
 * Receives plan partners from a flow and maps each through PlanPriceMapper with the random-corner
 * alignment. It then publishes them into the delegate's state, clearing both loading and any
 * error.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

class PrimeItemsCollector(private val viewModel: PrimePlanDelegate) : FlowCollector<PlanPartners> {

    override suspend fun emit(plans: PlanPartners) {
        // The mapping keeps the order and count of the partners.
        val updatedPlanPartners = plans.planPartners.map {
            PlanPriceMapper.map(
                category = it,
                alignmentStrategy = AlignmentStrategy.RANDOM_CORNER
            )
        }

        viewModel.updateState(
            viewModel.getCurrentState().copy(
                isLoading = false,
                error = null,
                partners = PlanPartnersHolder(
                    planPartners = updatedPlanPartners
                )
            )
        )
    }
}
