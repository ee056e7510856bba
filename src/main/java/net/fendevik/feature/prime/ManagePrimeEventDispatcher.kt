/*
 * Routes subscription sheet events to the view model. A dismissal clears the error, a toggle
 * copies the requested visibility into state, and a cancellation launches a collector for the
 * given recurring id in the view model's scope.
 */
package net.fendevik.feature.prime

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ManagePrimeEventDispatcher(
    private val viewModel: RecurringViewModel
) : Function1<SubscriptionSheetEvent, Unit> {

    override fun invoke(event: SubscriptionSheetEvent) {
        when (event) {
            is ManagePrimeDismiss ->
                viewModel.state.update { s -> s.copy(error = null) }

            is ToggleCancelSubscriptionSheetVisibility ->
                viewModel.state.update { s -> s.copy(showCancelSubscriptionSheet = event.isShowing) }

            is CancelSubscription -> {
                viewModel.viewModelScope
                    .launch {
                        // Passing this gives the collector the scope of the coroutine just
                        // launched.
                        RecurringSubscriptionCollector(viewModel, event.subscriptionRecurringId).invoke(this)
                    }
            }
        }
    }

}
