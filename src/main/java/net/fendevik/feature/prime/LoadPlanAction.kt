/*
 * Loads a plan's benefits. It first marks benefits as loading on the delegate, then runs
 * PrimeBenefitsFlow on the repository's IO dispatcher. Failures go to PlanLoadErrorHandler,
 * results go to PlanStateCollector, and onComplete is called after collection returns.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.common.extensions.catchError

class LoadPlanAction(
    private val viewModel: PrimePlanDelegate,
    private val planId: Int,
    private val onComplete: () -> Unit
) {

    suspend fun execute() {
        viewModel.updateState(
            viewModel.getCurrentState().copy(
                benefitsIsLoading = true
            )
        )

        val repository = viewModel.mainRepository

        flow<List<DomainPlanBenefits>> { PrimeBenefitsFlow(repository, planId).invoke(this) }
            .flowOn(repository.ioDispatcher)
            .catchError(PlanLoadErrorHandler(viewModel))
            .collect(PlanStateCollector(viewModel))

        onComplete()
    }
}
