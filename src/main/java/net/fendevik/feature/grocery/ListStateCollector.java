/*
 * Collects pairs of cart summary and search results and writes both into the grocery store screen
 * state held by the view model.
 */
package net.fendevik.feature.grocery;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ListStateCollector implements FlowCollector {
    public final GroceryDetailsViewModel viewModel;

    public ListStateCollector(GroceryDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object item, Continuation continuation) {
        Pair pair = (Pair) item;
        // component1 must be the cart summary and component2 the search list; a pair in the other
        // order fails the casts.
        CartSummary cartItems = (CartSummary) pair.component1();
        List searchGroceryList = (List) pair.component2();
        MutableStateFlow uiState = this.viewModel.uiState;
        Object value;
        // Retries compareAndSet until no concurrent update slips in between the read and the
        // write, so state changed elsewhere is not lost.
        while (!uiState.compareAndSet(value = uiState.getValue(), GroceryStoreScreenState.copy$default((GroceryStoreScreenState) value, false, false, false, null, null, null, null, null, null, null, false, null, searchGroceryList, false, null, null, null, cartItems, false, false, null, 266334207))) {
        }
        return Unit.INSTANCE;
    }
}
