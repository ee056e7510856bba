/*
 * Collects deep links and writes each link's URL into the menu view model's UI state through a
 * copy of the current state.
 */
package net.fendevik.feature.menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ItemUpdateCollector implements FlowCollector {
    public final MenuViewModel viewModel;

    public ItemUpdateCollector(MenuViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        DomainDeepLink domainDeepLink = (DomainDeepLink) obj;
        MutableStateFlow mutableStateFlow = this.viewModel.uiState;
        // Lock-free update: if compareAndSet fails because another writer changed the state after
        // getValue, the loop rereads and rebuilds the copy, so that writer's change is not
        // overwritten.
        while (true) {
            Object value = mutableStateFlow.getValue();
            StoreMenuState storeMenuState = (StoreMenuState) value;
            StoreMenuState storeMenuStateCopy = StoreMenuState.copy(storeMenuState, false, null, null, null, null, null, null, null, false, null, false, null, null, null, false, domainDeepLink.url, 229375);
            if (mutableStateFlow.compareAndSet(value, storeMenuStateCopy)) {
                return Unit.INSTANCE;
            }
        }
    }
}
