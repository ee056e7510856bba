/*
 * Collects MenuItemContentHolder values and publishes each one as the store menu in
 * MenuViewModel's UI state, using the same lock-free copy-and-swap as ViewModeCollector.
 */
package net.fendevik.feature.menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewModelStateCollector implements FlowCollector {
    public final MenuViewModel viewModel;

    public ViewModelStateCollector(MenuViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Puts each emitted content holder into the UI state, with loading and the error cleared.
        MenuItemContentHolder menuItemContentHolder = (MenuItemContentHolder) obj;
        MutableStateFlow mutableStateFlow = this.viewModel.getUiState();
        // Retry until the new state is stored atomically.
        while (true) {
            // Each pass takes a fresh snapshot, so a retry builds on whatever another writer
            // stored in the meantime.
            Object value = mutableStateFlow.getValue();
            StoreMenuState state = (StoreMenuState) value;
            // Only the first two arguments and the sixth differ from the snapshot. menuListError
            // and storeInfoError keep their values, so clearing the general error leaves those two
            // in place.
            StoreMenuState storeMenuStateCopy = state.copy(false, null, state.getMenuListError(), state.getStoreInfoError(), state.getStoreInfo(), menuItemContentHolder, state.getCoupon(), state.isFavourite(), state.isUserLoggedIn(), state.getSearchMenuList(), state.isStoreAndItemAvailable(), state.isNewCouponEnabled(), state.getItemId(), state.getStoryVisited(), state.isItemDiscountEnabled(), state.getCartButtonData(), state.isFavouriteButtonClicked(), state.isItemPreparationTimeEnabled(), state.getDeepLink(), state.isNoMenuItems());
            // Nothing is published until compareAndSet succeeds, and a failed attempt only costs a
            // rebuilt copy.
            if (mutableStateFlow.compareAndSet(value, storeMenuStateCopy)) {
                return Unit.INSTANCE;
            }
        }
    }
}
