package net.fendevik.feature.more;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import net.fendevik.core.utils.currency.extensions.CurrencyHelperExtensionsKt;

public final class PriceCollector implements FlowCollector {
    public final MoreViewModel viewModel;

    public PriceCollector(MoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object update, Continuation continuation) {
        PriceUpdate priceUpdate = (PriceUpdate) update;
        MoreViewModel viewModel = this.viewModel;
        Object previousState;
        Object newState;
        double price;
        MutableStateFlow stateFlow = viewModel.mutableState;
        // Retries until compareAndSet wins, so concurrent writers lose no update. The formatted
        // price is computed inside the loop and may repeat.
        do {
            previousState = stateFlow.getValue();
            price = priceUpdate.price;
            // The mask selects which fields this update overwrites
            newState = MoreState.copy$default(((MoreState)previousState), false, false, false, false, false, false, false, false, price, CurrencyHelperExtensionsKt.getFormattedPrice(price, viewModel.currencyHelper), false, null, false, 0, null, false, false, false, false, false, false, false, false, false, false, null, null, false, null, null, null, null, null, 0xFFFFFC7F, 1);
        }
        while(!stateFlow.compareAndSet(previousState, newState));
        return Unit.INSTANCE;
    }
}
