/*
 * Reacts to each emitted boolean. When the value is true it first calls addToCart on the details
 * view model; in every case it then stores a copy of the menu state built from the flag, retrying
 * compareAndSet until it succeeds.
 */
package net.fendevik.feature.menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToggleLoadingCollector implements FlowCollector {
    public final MenuItemDetailsViewModel viewModel;

    public ToggleLoadingCollector(MenuItemDetailsViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        // addToCart is called only for true and always before the state is updated.
        if (zBooleanValue) {
            this.viewModel.addToCart();
        }
        MutableStateFlow mutableStateFlow = this.viewModel.menuState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            MenuItemDetailsState menuItemDetailsState = (MenuItemDetailsState) value;
            // The second computed argument is true only when prep time is enabled and the emitted
            // value is false; for example, enabled and true gives false.
            MenuItemDetailsState menuItemDetailsStateCopy = MenuItemDetailsState.copy(menuItemDetailsState, false, null, null, null, null, null, null, null, null, null, null, 0, 0, null, null, null, null, false, zBooleanValue, menuItemDetailsState.isItemPreparationTimeEnabled && !zBooleanValue, null, 9437183);
            if (mutableStateFlow.compareAndSet(value, menuItemDetailsStateCopy)) {
                return Unit.INSTANCE;
            }
        }
    }
}
