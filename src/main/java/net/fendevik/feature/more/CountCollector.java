package net.fendevik.feature.more;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CountCollector implements FlowCollector {
    public final MoreViewModel viewModel;

    public CountCollector(MoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object update, Continuation continuation) {
        CountUpdate countUpdate = (CountUpdate) update;
        Object previousState;
        Object newState;
        MutableStateFlow stateFlow = this.viewModel.mutableState;
        // Retries until compareAndSet wins, so a concurrent writer's change is not lost.
        do {
            previousState = stateFlow.getValue();
            // The mask selects which fields this update overwrites
            newState = MoreState.copy$default(((MoreState)previousState), false, false, false, false, false, false, false, false, 0.0, null, false, null, false, countUpdate.count, null, false, false, false, false, false, false, false, false, false, false, null, null, false, null, null, null, null, null, 0xFFFFCFFF, 1);
        }
        while(!stateFlow.compareAndSet(previousState, newState));
        return Unit.INSTANCE;
    }
}
