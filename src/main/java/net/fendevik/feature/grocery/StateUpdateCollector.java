/*
 * Takes each emitted triple and writes its three parts into the view model's uiState. The new
 * state is built from the current one with copyWith.
 */
package net.fendevik.feature.grocery;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdateCollector implements FlowCollector {
    public final GroceryViewModel viewModel;

    public StateUpdateCollector(GroceryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object item, Continuation continuation) {
        // The cast requires the upstream to emit kotlin.Triple values holding the cart summary,
        // the main content and the search list, in that order; any other type throws
        // ClassCastException.
        Triple triple = (Triple) item;
        CartSummary cartButtonData = (CartSummary) triple.component1();
        UIMainCategoryContent mainCategoryContent = (UIMainCategoryContent) triple.component2();
        List searchGroceryList = (List) triple.component3();
        MutableStateFlow uiState = this.viewModel.uiState;
        Object value;
        // If another writer changes uiState between the read and compareAndSet, the loop reads
        // again and retries, so no concurrent update is lost.
        do {
            value = uiState.getValue();
        } while (!uiState.compareAndSet(value, GroceryItemsScreenState.copyWith((GroceryItemsScreenState) value, false, false, false, null, null, null, null, mainCategoryContent, searchGroceryList, false, cartButtonData, false, false, 126591)));
        return Unit.INSTANCE;
    }
}
