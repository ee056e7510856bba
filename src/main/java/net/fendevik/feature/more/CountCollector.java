/*
 * Applies each incoming CountUpdate to the MoreViewModel's mutable MoreState flow. The emit method
 * reads the current state and builds a copy that sets the two arguments after getUser() to false
 * and the new count; PriceCollector fills those slots from getLoyaltyLoading() and
 * getLoyaltyPoints(). It then commits the copy with compareAndSet, retrying until no other writer
 * has changed the state in between.
 */
package net.fendevik.feature.more;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CountCollector implements FlowCollector {
    /**
     * Owner of the state flow that every emit rewrites; this collector keeps no state of its own.
     */
    public final MoreViewModel viewModel;

    public CountCollector(MoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object update, Continuation continuation) {
        // Unchecked cast: an emitted value of any other type throws ClassCastException before the
        // state is touched.
        CountUpdate countUpdate = (CountUpdate) update;
        Object previousState;
        Object newState;
        MutableStateFlow stateFlow = this.viewModel.getMutableState();
        // Optimistic update loop: if another writer replaces the value after getValue(),
        // compareAndSet returns false and the copy is rebuilt from the newer state. A concurrent
        // wallet change, for example, is kept rather than overwritten.
        do {
            previousState = stateFlow.getValue();
            // Only the fields this update changes are given new values; the rest are copied over
            newState = ((MoreState)previousState).copy(
                ((MoreState)previousState).getShowLogoutDialog(),
                ((MoreState)previousState).getCanShowLoginItem(),
                ((MoreState)previousState).getCanShowLogoutItem(),
                ((MoreState)previousState).getCanShowChangeLanguageItem(),
                ((MoreState)previousState).getCanShowAppVersionItem(),
                ((MoreState)previousState).getCanShowFeatureFlagsItem(),
                ((MoreState)previousState).getCanShowFeatureFlagsScreen(),
                ((MoreState)previousState).getWalletLoading(),
                ((MoreState)previousState).getWallet(),
                ((MoreState)previousState).getFormattedWalletAmount(),
                ((MoreState)previousState).isLoggedIn(),
                ((MoreState)previousState).getUser(),
                false,
                countUpdate.count,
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
        // Completes without suspending, so the continuation is never used.
        return Unit.INSTANCE;
    }
}
