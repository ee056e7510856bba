/*
 * Collects generated deep links and stores the url of each one in the grocery store screen state
 * held by the view model.
 */
package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StoreDeepLinkCollector implements FlowCollector {
    public final GroceryDetailsViewModel viewModel;

    public StoreDeepLinkCollector(GroceryDetailsViewModel viewModel) {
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
        while (!uiState.compareAndSet(value = uiState.getValue(), GroceryStoreScreenState.copy$default((GroceryStoreScreenState) value, false, false, false, null, null, null, null, null, null, null, false, null, null, false, null, null, null, null, false, false, deepLink.url, 201326591))) {
        }
        return Unit.INSTANCE;
    }
}
