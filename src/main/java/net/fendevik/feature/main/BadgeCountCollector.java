package net.fendevik.feature.main;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Copies the emitted badge count into the main screen state.
 */
public final class BadgeCountCollector implements FlowCollector {
    public final MainViewModel viewModel;

    public BadgeCountCollector(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Integer num = (Integer) obj;
        MutableStateFlow stateFlow = this.viewModel.uiState;
        // retry until the state update is applied atomically; the mask marks which fields keep their current values
        while (true) {
            Object value = stateFlow.getValue();
            // A null count is stored as 0. On a failed compareAndSet the copy is rebuilt from the
            // fresh value, so no concurrent update is lost.
            if (stateFlow.compareAndSet(value, MainScreenState.copyWith((MainScreenState) value, null, false, null, false, num != null ? num.intValue() : 0, null, 191))) {
                return Unit.INSTANCE;
            }
        }
    }
}
