/*
 * Collects the repository's plan-partners flow into PrimeItemsCollector until it ends, handing
 * errors to ErrorCollector through catchError.
 */
package net.fendevik.feature.prime

import net.fendevik.core.common.extensions.catchError

class LoadPlanPartnersLambda(private val viewModel: PrimePlanDelegate) {
    suspend operator fun invoke() {
        viewModel.mainRepository.loadPlanPartners()
            .catchError { ErrorCollector(it, viewModel).collectError() }
            .collect(PrimeItemsCollector(viewModel))
    }
}
