/*
 * Takes each emitted list of plans, starts a separate plan load keyed on the first plan's
 * duration, writes the mapped plans into the delegate's state with loading and error cleared, and
 * then sends a selection event for the first plan.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ActiveDetailsCollector(
    private val controller: PrimePlanDelegate,
    private val onItemsLoaded : () -> Unit
) : FlowCollector<List<DomainPlan>> {

    override suspend fun emit(value: List<DomainPlan>) {
        // Handle the emitted value

        if (value.isNotEmpty()) {
            val first = value.first()
            // The load is launched rather than awaited, so the state update below runs without
            // waiting for it.
            controller.coroutineScope.launch {
                LoadPlanAction(controller, first.durationDays, onItemsLoaded).execute()
            }
        }

        val currentState = controller.getCurrentState()
        val plans = value.map { it.toPrimePlan(controller.currencyHelper) }
        val newState = currentState.copy(
            isLoading = false,
            error = null,
            plans = plans
        )
        controller.updateState(newState)


        val firstActivePlan = value.firstOrNull()
        // On an empty list this event still fires, carrying a null plan.
        controller.onEvent(
            OnPlanSelected(
                plan = firstActivePlan?.toPrimePlan(controller.currencyHelper)
            )
        )

    }
}
