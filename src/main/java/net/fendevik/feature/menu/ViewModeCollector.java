/*
 * Collects cart button data and writes each value into the menu view model's UI state. Every other
 * field is read from the current snapshot, so only the cart button data changes.
 */
package net.fendevik.feature.menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewModeCollector implements FlowCollector {
    public final MenuViewModel viewModel;

    public ViewModeCollector(MenuViewModel menuViewModel) {
        this.viewModel = menuViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UICartButtonData cartButtonData = (UICartButtonData) obj;
        MutableStateFlow mutableStateFlow = this.viewModel.getUiState();
        // Optimistic update: compareAndSet succeeds only if no other write happened after
        // getValue. Otherwise the loop rebuilds from the newer state, so it may run several times
        // for one emission.
        while (true) {
            Object value = mutableStateFlow.getValue();
            StoreMenuState state = (StoreMenuState) value;
            // Arguments must follow copy's parameter order; cartButtonData takes the sixteenth
            // position in place of getCartButtonData.
            StoreMenuState storeMenuStateCopy = state.copy(state.isLoading(), state.getError(), state.getMenuListError(), state.getStoreInfoError(), state.getStoreInfo(), state.getStoreMenu(), state.getCoupon(), state.isFavourite(), state.isUserLoggedIn(), state.getSearchMenuList(), state.isStoreAndItemAvailable(), state.isNewCouponEnabled(), state.getItemId(), state.getStoryVisited(), state.isItemDiscountEnabled(), cartButtonData, state.isFavouriteButtonClicked(), state.isItemPreparationTimeEnabled(), state.getDeepLink(), state.isNoMenuItems());
            if (mutableStateFlow.compareAndSet(value, storeMenuStateCopy)) {
                return Unit.INSTANCE;
            }
        }
    }
}
