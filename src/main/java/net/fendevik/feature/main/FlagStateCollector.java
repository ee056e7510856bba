/*
 * Stores each emitted Boolean in the uiState of MainViewModel. It copies MainScreenState with one
 * boolean field replaced, through a compare-and-set loop on the shared MutableStateFlow.
 */
package net.fendevik.feature.main;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlagStateCollector implements FlowCollector {
    public final MainViewModel viewModel;

    public FlagStateCollector(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Boolean bool = (Boolean) obj;
        MutableStateFlow stateFlow = this.viewModel.uiState;
        // retry until the state update is applied atomically; the mask marks which fields keep their current values
        while (true) {
            Object value = stateFlow.getValue();
            // The stored field is the negation of the emission: false stores true, while true or
            // null both store false.
            if (stateFlow.compareAndSet(value, MainScreenState.copyWith((MainScreenState) value, null, false, null, bool != null && !bool.booleanValue(), 0, null, 223))) {
                return Unit.INSTANCE;
            }
        }
    }
}
