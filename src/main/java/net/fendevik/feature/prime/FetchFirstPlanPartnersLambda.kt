/*
 * Returns the first PlanPartners the repository flow emits, or null if it emits none or throws.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.firstOrNull

class FetchFirstPlanPartnersLambda(private val viewModel: PrimePlanDelegate) {
    suspend operator fun invoke(): PlanPartners? = try {
        viewModel.mainRepository.loadPlanPartners().firstOrNull()
    } catch (_: Exception) {
        null
    }
}
