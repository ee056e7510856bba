package net.fendevik.feature.menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewModelStateCollector implements FlowCollector {
    public final MenuViewModel viewModel;

    public ViewModelStateCollector(MenuViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Replaces only the content-holder part of the UI state with each emitted value.
        MenuItemContentHolder menuItemContentHolder = (MenuItemContentHolder) obj;
        MutableStateFlow mutableStateFlow = this.viewModel.uiState;
        // Retry until the new state is stored atomically.
        while (true) {
            Object value = mutableStateFlow.getValue();
            // The copy is rebuilt from the value just read, so fields other writers changed in the
            // meantime are kept. A failed compareAndSet means the state moved on.
            StoreMenuState storeMenuStateCopy = StoreMenuState.copy((StoreMenuState) value, false, null, null, null, null, menuItemContentHolder, null, null, false, null, false, null, null, null, false, null, 524252);
            if (mutableStateFlow.compareAndSet(value, storeMenuStateCopy)) {
                return Unit.INSTANCE;
            }
        }
    }
}
