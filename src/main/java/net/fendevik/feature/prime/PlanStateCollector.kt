/*
 * Turns each emitted list of plan benefits into UI state. When any plan has withPartners, it
 * fetches partners from the delegate and maps them to centred partner items. It then writes one
 * state copy that clears both isLoading and benefitsIsLoading.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class PlanStateCollector(
    private val viewModel: PrimePlanDelegate
) : FlowCollector<List<DomainPlanBenefits>> {

    override suspend fun emit(value: List<DomainPlanBenefits>) {
        updatePlans(value)
    }

    private suspend fun updatePlans(
        planList: List<DomainPlanBenefits>
    ) {
        // Partners are only fetched when at least one plan shows them
        val planPartnersHolder = if (planList.any { it.withPartners }) {
            // The plan partners fetch runs on the IO dispatcher and is skipped when no plan has
            // withPartners, so the holder stays null.
            withContext(Dispatchers.IO) {
                viewModel.fetchFirstPlanPartners()
            }
        } else null

        // A null holder or null list gives an empty partner list, so plans still render without
        // partner data.
        val partners = planPartnersHolder?.planPartners?.map {
            PlanPriceMapper.toPartner(
                domain = it,
                strategy = AlignmentStrategy.CENTER
            )
        } ?: emptyList()
        // When no partners were fetched, tier falls back to 0.
        val tier = planPartnersHolder?.tier ?: 0

        // Current state is read just before copying, so fields not set here keep their latest
        // values.
        viewModel.updateState(
            viewModel.getCurrentState().copy(
                isLoading = false,
                benefits = planList.map { domainPlan ->
                    val isWithPartner = domainPlan.withPartners

                    ListItem(
                        id = domainPlan.id,
                        image = domainPlan.imageUrl,
                        isWithPartner = isWithPartner,
                        name = domainPlan.name,
                        description = domainPlan.description,
                        partners = if (isWithPartner) {
                            partners
                        } else emptyList(),
                        planLimit = if (isWithPartner) {
                            tier
                        } else 0
                    )
                },
                benefitsIsLoading = false
            )
        )
    }
}
