/*
 * Applies each incoming PriceUpdate to the MoreViewModel's mutable MoreState flow. Each attempt
 * reads the current state and builds a copy that clears the wallet loading flag, stores the raw
 * price, and stores that price formatted by the view model's currency helper. These are the slots
 * CountCollector fills from getWalletLoading(), getWallet() and getFormattedWalletAmount().
 * compareAndSet then commits the copy, or the attempt repeats.
 */
package net.fendevik.feature.more;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import net.fendevik.core.utils.currency.extensions.CurrencyHelperExtensionsKt;

public final class PriceCollector implements FlowCollector {
    /**
     * Supplies both the state flow and the currency helper used to format the price.
     */
    public final MoreViewModel viewModel;

    public PriceCollector(MoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object update, Continuation continuation) {
        // Unchecked cast; any other emitted type throws ClassCastException before the state
        // changes.
        PriceUpdate priceUpdate = (PriceUpdate) update;
        MoreViewModel viewModel = this.viewModel;
        Object previousState;
        Object newState;
        double price;
        MutableStateFlow stateFlow = viewModel.getMutableState();
        // Retry loop: when another writer changes the state between getValue() and compareAndSet,
        // the copy is rebuilt from the newer value. The price is formatted again on each attempt,
        // and fields set in the meantime, such as the loyalty points, survive.
        do {
            previousState = stateFlow.getValue();
            // The field is final, so every attempt uses the same price.
            price = priceUpdate.price;
            // Only the fields this update changes are given new values; the rest are copied over
            newState = ((MoreState)previousState).copy(
                ((MoreState)previousState).getShowLogoutDialog(),
                ((MoreState)previousState).getCanShowLoginItem(),
                ((MoreState)previousState).getCanShowLogoutItem(),
                ((MoreState)previousState).getCanShowChangeLanguageItem(),
                ((MoreState)previousState).getCanShowAppVersionItem(),
                ((MoreState)previousState).getCanShowFeatureFlagsItem(),
                ((MoreState)previousState).getCanShowFeatureFlagsScreen(),
                false,
                price,
                CurrencyHelperExtensionsKt.getFormattedPrice(price, viewModel.getCurrencyHelper()),
                ((MoreState)previousState).isLoggedIn(),
                ((MoreState)previousState).getUser(),
                ((MoreState)previousState).getLoyaltyLoading(),
                ((MoreState)previousState).getLoyaltyPoints(),
                ((MoreState)previousState).getError(),
                ((MoreState)previousState).isShowWalletCard(),
                ((MoreState)previousState).isShowWalletSideMenuItem(),
                ((MoreState)previousState).isShowLoyaltyCard(),
                ((MoreState)previousState).isShowLoyaltySideMenuItem(),
                ((MoreState)previousState).isShowPrimeSideMenuItem(),
                ((MoreState)previousState).isShowOneMillionSideMenuItem(),
                ((MoreState)previousState).isShowNationalDaySideMenuItem(),
                ((MoreState)previousState).isShowPaymentsSideMenuItem(),
                ((MoreState)previousState).isShowFavouritesSideMenuItem(),
                ((MoreState)previousState).isShowMyCouponsSideMenuItem(),
                ((MoreState)previousState).getVersionCode(),
                ((MoreState)previousState).getVersionName(),
                ((MoreState)previousState).isNoonMinutesEnabled(),
                ((MoreState)previousState).getContactUsNumber(),
                ((MoreState)previousState).getShowContactUsSheet(),
                ((MoreState)previousState).getBeneficiaryRights(),
                ((MoreState)previousState).getJoinUsAs(),
                ((MoreState)previousState).getTenant());
        }
        while(!stateFlow.compareAndSet(previousState, newState));
        // Returns Unit at once; the continuation is never used.
        return Unit.INSTANCE;
    }
}
