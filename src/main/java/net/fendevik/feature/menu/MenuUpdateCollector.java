/*
 * Collects deep links and writes each URL into the item details view model's menu state. Emit
 * copies the current state field by field, replaces only the last argument with the link's URL,
 * and publishes the copy through compareAndSet.
 */
package net.fendevik.feature.menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MenuUpdateCollector implements FlowCollector {
    public final MenuItemDetailsSheetViewModel viewModel;

    public MenuUpdateCollector(MenuItemDetailsSheetViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        DomainDeepLink domainDeepLink = (DomainDeepLink) obj;
        MutableStateFlow mutableStateFlow = this.viewModel.getMenuState();
        // compareAndSet fails when another update has landed since getValue. The loop then rereads
        // and rebuilds the copy, so that update is kept.
        while (true) {
            Object value = mutableStateFlow.getValue();
            MenuItemDetailsState menuItemDetailsState = (MenuItemDetailsState) value;
            MenuItemDetailsState s = menuItemDetailsState;
            // Every other argument is read back from the same snapshot s, so the arguments must
            // match copy's parameter order exactly. If two arguments of the same type were
            // swapped, the code would still compile but their values would land in each other's
            // fields.
            MenuItemDetailsState menuItemDetailsStateCopy = s.copy(s.isLoading(), s.getError(), s.getRestaurant(), s.getProductId(), s.getMenuItemDetails(), s.isSharedMenuItemEnabled(), s.isNestedVariantsEnabled(), s.getSelectedVariant(), s.getMenuItemSizeList(), s.getSelectedSize(), s.getMenuModifierList(), s.getTotalItemPrice(), s.getTotalItemOriginalPrice(), s.getTotalCalories(), s.getTotalCaloriesBurnRate(), s.getMenuSectionIndex(), s.getCanAddItemToCartSuccessfully(), s.getAddToCartClicked(), s.getSelectedNestedModifierList(), s.isItemPreparationTimeEnabled(), s.isAddToCartLoading(), s.isAddToCartAllowed(), s.getShowPrepTimeBottomSheet(), domainDeepLink.getUrl());
            if (mutableStateFlow.compareAndSet(value, menuItemDetailsStateCopy)) {
                return Unit.INSTANCE;
            }
        }
    }
}
