/*
 * Copies each emitted badge count into the uiState of MainViewModel. Each emission replaces only
 * the count field of MainScreenState, through a compare-and-set loop on the shared
 * MutableStateFlow.
 */
package net.fendevik.feature.main;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BadgeCountCollector implements FlowCollector {
    public final MainViewModel viewModel;

    public BadgeCountCollector(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object emitted, Continuation continuation) {
        Integer badgeCount = (Integer) emitted;
        MutableStateFlow stateFlow = this.viewModel.uiState;
        // retry until the state update is applied atomically; the mask marks which fields keep their current values
        while (true) {
            Object value = stateFlow.getValue();
            // A null emission stores 0, and emitting 5 stores 5. If another update changes the
            // state first, compareAndSet fails and the loop copies from the newer state.
            if (stateFlow.compareAndSet(value, MainScreenState.copyWith((MainScreenState) value, null, false, null, false, badgeCount != null ? badgeCount.intValue() : 0, null, 191))) {
                return Unit.INSTANCE;
            }
        }
    }
}
