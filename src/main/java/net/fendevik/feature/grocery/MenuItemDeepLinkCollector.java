/*
 * Collects generated deep links and stores the url of each one in the menu item details state held
 * by the view model.
 */
package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MenuItemDeepLinkCollector implements FlowCollector {
    public final MenuItemDetailsViewModel viewModel;

    public MenuItemDeepLinkCollector(MenuItemDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object item, Continuation continuation) {
        DeepLink deepLink = (DeepLink) item;
        MutableStateFlow uiState = this.viewModel.uiState;
        Object value;
        // Loops on compareAndSet, re-reading the state after each failed attempt, so a concurrent
        // change is copied forward instead of being overwritten. The copy carries the new
        // deepLink.url.
        while (!uiState.compareAndSet(value = uiState.getValue(), MenuItemDetailsState.copy$default((MenuItemDetailsState) value, false, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, false, deepLink.url, false, false, false, 32505855))) {
        }
        return Unit.INSTANCE;
    }
}
