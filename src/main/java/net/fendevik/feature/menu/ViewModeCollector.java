package net.fendevik.feature.menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewModeCollector implements FlowCollector {
    public final MenuViewModel viewModel;

    public ViewModeCollector(MenuViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Only the cart button data in the state changes per emission.
        CartButtonData cartButtonData = (CartButtonData) obj;
        MutableStateFlow mutableStateFlow = this.viewModel.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            // The copy starts from the latest value, and a failed compareAndSet re-reads so
            // concurrent changes to other fields survive.
            StoreMenuState storeMenuStateCopy = StoreMenuState.copy((StoreMenuState) value, false, null, null, null, null, null, null, null, false, null, false, null, null, cartButtonData, false, null, 491519);
            if (mutableStateFlow.compareAndSet(value, storeMenuStateCopy)) {
                return Unit.INSTANCE;
            }
        }
    }
}
