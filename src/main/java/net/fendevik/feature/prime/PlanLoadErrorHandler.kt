/*
 * Records a plan-loading failure in PrimePlanDelegate's state. It is invoked with a flow collector
 * and a FendevikError, ignores the collector, and stores the error while clearing the benefits
 * loading flag.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.common.data.FendevikError

class PlanLoadErrorHandler(private val viewModel: PrimePlanDelegate) : suspend (FlowCollector<*>, FendevikError) -> Unit {

    /**
     * Only benefitsIsLoading is reset; every other field keeps its current value.
     */
    override suspend fun invoke(collector: FlowCollector<*>, error: FendevikError) {
        // The new state is a copy of this snapshot, so the new error replaces any earlier one.
        val currentState = viewModel.getCurrentState()
        viewModel.updateState(
            currentState.copy(
                error = error,
                benefitsIsLoading = false,
            )
        )
    }
}
