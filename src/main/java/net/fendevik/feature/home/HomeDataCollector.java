/*
 * FlowCollector that folds each emitted PartnerWithMenuCategories2 into the home screen state of a
 * PartnerMenuStateHolder. The holder is fixed at construction and supplies currentState,
 * updateState and currencyHelper.
 */
package net.fendevik.feature.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class HomeDataCollector implements FlowCollector {
    public final PartnerMenuStateHolder store;

    public HomeDataCollector(PartnerMenuStateHolder partnerMenuStateHolder) {
        this.store = partnerMenuStateHolder;
    }

    // Replaces the grocery home part of the current state with the mapped emitted value
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any other value type fails here with ClassCastException.
        PartnerWithMenuCategories2 it = (PartnerWithMenuCategories2) value;
        PartnerMenuStateHolder store = this.store;
        // The copy is made from whatever currentState returns at this moment, with the mapped
        // grocery home as its new value; emit then returns Unit without suspending.
        store.updateState.invoke(HomeScreenState.copy$default((HomeScreenState) store.currentState.invoke(), null, null, false, false, false, false, false, false, null, null, null, null, null, null, HomeMappersKt.toGroceryHome(it, this.store.currencyHelper), false, null, null, 0, 0, false, false, false, 0, 0, 0, 0, null, 0, false, false, false, null, false, null, null, false, null, null, null, false, null, -264193, 4194303));
        return Unit.INSTANCE;
    }
}
