/*
 * Flow collector that, on every emission and whatever the value, resets the recurring view model's
 * ManagePrimeState. It copies the state with false and null and keeps the current
 * showCancelSubscriptionSheet value.
 */
package net.fendevik.feature.prime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetCollector implements FlowCollector {


    public final RecurringViewModel owner;

    public ResetCollector(RecurringViewModel owner) {
        this.owner = owner;
    }

    public final Object emit(Object ignoredValue, Continuation continuation) {
        MutableStateFlow state = this.owner.getState();
        Object value;
        // Atomically replace the current state with an updated copy
        while (!state.compareAndSet(value = state.getValue(), ((ManagePrimeState) value).copy(false, null, ((ManagePrimeState) value).getShowCancelSubscriptionSheet()))) {}
        return Unit.INSTANCE;
    }
}
