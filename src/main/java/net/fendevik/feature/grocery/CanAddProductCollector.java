package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CanAddProductCollector implements FlowCollector {
    public final MenuItemDetailsViewModel viewModel;

    public CanAddProductCollector(MenuItemDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object item, Continuation continuation) {
        // A true emission adds the item to the cart before the state is updated.
        boolean isAddToCartAllowed = ((Boolean) item).booleanValue();
        if (isAddToCartAllowed) {
            this.viewModel.addToCart();
        }
        MutableStateFlow uiState = this.viewModel.uiState;
        Object value;
        MenuItemDetailsState menuItemDetailsState;
        // Retries until the copy wins the compare-and-set, so concurrent updates are not lost. The
        // last flag becomes itemPreparationTimeEnabled && !isAddToCartAllowed: enabled with
        // isAddToCartAllowed=false gives true, and isAddToCartAllowed=true always gives false.
        do {
            value = uiState.getValue();
            menuItemDetailsState = (MenuItemDetailsState) value;
        } while (!uiState.compareAndSet(value, MenuItemDetailsState.copy$default(menuItemDetailsState, false, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, false, null, false, isAddToCartAllowed, menuItemDetailsState.itemPreparationTimeEnabled && !isAddToCartAllowed, 4194303)));
        return Unit.INSTANCE;
    }
}
