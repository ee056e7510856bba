/*
 * Handles each emitted plan list in three steps. It requests benefits for the first plan, clears
 * loading and error while storing the converted plans, and then selects the first plan or null.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

class SubscriptionItemsCollector(
    private val viewModel: PrimeCommandDispatcher,
    private val onRetry: () -> Unit
) : FlowCollector<List<DomainPlan>> {

    override suspend fun emit(value: List<DomainPlan>) {
        // An empty list skips the benefits request. For plans with durationDays 30 and 365, planId
        // is 30.
        value.takeIf { it.isNotEmpty() }?.let {
            viewModel.onEvent(
                GetBenefitsRequest(
                    planId = it.first().durationDays,
                    onFinished = onRetry
                )
            )
        }
        // This runs for empty lists too, storing an empty plans list rather than null.
        viewModel.updateState(
            viewModel.getCurrentState().copy(
                isLoading = false,
                error = null,
                plans = value.map { item ->
                    item.toPrimePlan(viewModel.currencyHelper)
                },
            )
        )

        // For an empty list this sends OnPlanSelected(null), and the first plan is converted again
        // separately from the state update.
        viewModel.onEvent(
            OnPlanSelected(
                value.firstOrNull()
                    ?.let { item ->
                        item.toPrimePlan(viewModel.currencyHelper)
                    }
            )
        )
    }
}
