package net.fendevik.feature.menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MenuUpdateCollector implements FlowCollector {
    public final MenuItemDetailsViewModel viewModel;

    public MenuUpdateCollector(MenuItemDetailsViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Only the deep-link url is written into the item-details state per emission.
        DomainDeepLink domainDeepLink = (DomainDeepLink) obj;
        MutableStateFlow mutableStateFlow = this.viewModel.menuState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            MenuItemDetailsState menuItemDetailsState = (MenuItemDetailsState) value;
            // The copy comes from the value just read, so a lost compareAndSet race loops and
            // re-reads. Other fields changed concurrently are not overwritten.
            MenuItemDetailsState menuItemDetailsStateCopy = MenuItemDetailsState.copy(menuItemDetailsState, false, null, null, null, null, null, null, null, null, null, null, 0, 0, null, null, null, null, false, false, false, domainDeepLink.url, 8388607);
            if (mutableStateFlow.compareAndSet(value, menuItemDetailsStateCopy)) {
                return Unit.INSTANCE;
            }
        }
    }
}
