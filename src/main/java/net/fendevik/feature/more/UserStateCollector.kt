/*
 * Turns each value of a nullable user stream into More screen state on MoreViewModel, treating
 * null as signed out. Every emission first rewrites the login, logout, language, version and
 * feature-flag item flags, the user card and three config fields. For a signed-in user it then
 * launches wallet and loyalty-point fetches in the view model's scope and sets the card and
 * side-menu flags from feature flags. All reads and writes go straight to viewModel.uiState, and
 * each emission reads the tenant from there.
 */
package net.fendevik.feature.more

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.data.config.ConfigItem
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.userinfo.domain.model.DomainUser
import net.fendevik.core.utils.canBeLogged

/**
 * The three config values are fixed at construction and copied unchanged on every emission:
 * menuItems to contactUsNumber, menuHeaderState to beneficiaryRights, moreScreenStateFactory to
 * joinUsAs.
 */
internal class UserStateCollector(
    val viewModel: MoreViewModel,
    val menuItems: String?,
    val menuHeaderState: ConfigItem?,
    val moreScreenStateFactory: ConfigItem?,
) : FlowCollector<DomainUser?> {

    override suspend fun emit(user: DomainUser?) {
        val isLoggedIn = user != null
        // Read before the update, so a tenant change reaches these flags only on the next
        // emission.
        val isFendevikTenant = viewModel.uiState.value.tenant == Tenant.FENDEVIK

        // Example: a signed-out user on the Fendevik tenant gets the login item but not logout; on
        // any other tenant neither shows, and only the app version item stays on.
        viewModel.uiState.update {
            it.copy(
                canShowLoginItem = !isLoggedIn && isFendevikTenant,
                canShowLogoutItem = isLoggedIn && isFendevikTenant,
                canShowChangeLanguageItem = isFendevikTenant,
                canShowAppVersionItem = true,
                canShowFeatureFlagsItem = canBeLogged() && isFendevikTenant,
                isLoggedIn = isLoggedIn,
                user = user?.let { UserCardModel(it.name, it.mobile) },
                contactUsNumber = menuItems,
                beneficiaryRights = menuHeaderState,
                joinUsAs = moreScreenStateFactory,
            )
        }

        // Failures in the wallet fetch go to viewModel.onError, and each price it emits is passed
        // to updateWalletBalance.
        if (isLoggedIn) {
            viewModel.viewModelScope.launch {
                // Launched in viewModelScope, so the fetch outlives this emit call, and every
                // signed-in emission starts another one. The wallet shows loading as soon as the
                // flow starts, until a balance arrives.
                viewModel.walletRepository
                    .execute()
                    .flowOn(viewModel.walletRepository.ioDispatcher)
                    .onStart { viewModel.showWalletLoading() }
                    .catchError { viewModel.onError(it) }
                    .collect { viewModel.updateWalletBalance(it.price) }
            }
        }

        // Any flag result other than true skips the points fetch.
        if (isLoggedIn && viewModel.fendevikFeatureFlags.isLoyaltyProgramEnabled() == true) {
            viewModel.viewModelScope.launch {
                viewModel.loyaltyPointsRepository
                    .getUserPoints()
                    .flowOn(viewModel.loyaltyPointsRepository.ioDispatcher)
                    .onStart {
                        viewModel.uiState.update { it.copy(loyaltyLoading = true) }
                    }
                    .catchError {
                        // The error path only clears loyaltyLoading; unlike the wallet fetch it
                        // does not call viewModel.onError.
                        viewModel.uiState.update { it.copy(loyaltyLoading = false) }
                    }
                    .collect { viewModel.updatePointsCount(it.count) }
            }
        }

        // When signed out this block is skipped, so the card and side-menu flags keep whatever
        // values uiState already holds.
        if (isLoggedIn) {
            val isNewLoyaltyProgramEnabled = viewModel.fendevikFeatureFlags.isNewWalletLoyaltyEnabled() == true
            val isLoyaltyProgramEnabled = viewModel.fendevikFeatureFlags.isLoyaltyProgramEnabled() == true
            viewModel.uiState.update {
                // Example: a Fendevik tenant with the new wallet flag on and the loyalty flag off
                // gives isNewLoyalty true and isNewLoyaltyPoints false. Any other tenant gives
                // false for all four.
                val isNewLoyalty = isFendevikTenant && isNewLoyaltyProgramEnabled
                val isLegacyLoyalty = isFendevikTenant && !isNewLoyaltyProgramEnabled
                val isNewLoyaltyPoints = isNewLoyalty && isLoyaltyProgramEnabled
                val isLegacyLoyaltyPoints = isLegacyLoyalty && isLoyaltyProgramEnabled

                // Only My Coupons ignores the tenant; every other flag set here is false outside
                // the Fendevik tenant.
                it.copy(
                    isShowWalletCard = isNewLoyalty,
                    isShowWalletSideMenuItem = isLegacyLoyalty,
                    isShowLoyaltyCard = isNewLoyaltyPoints,
                    isShowLoyaltySideMenuItem = isLegacyLoyaltyPoints,
                    isShowPrimeSideMenuItem = isFendevikTenant && viewModel.fendevikFeatureFlags.isPrimeEnabled() == true,
                    isShowOneMillionSideMenuItem = isFendevikTenant && viewModel.fendevikFeatureFlags.isOneMilCouponEnabled() == true,
                    isShowNationalDaySideMenuItem = isFendevikTenant && viewModel.fendevikFeatureFlags.isNationalDayGameEnabled() == true,
                    isShowPaymentsSideMenuItem = isFendevikTenant && viewModel.fendevikFeatureFlags.isAddCardEnabled() == true,
                    isShowFavouritesSideMenuItem = isFendevikTenant && viewModel.fendevikFeatureFlags.isBitesTabEnabled() == true,
                    isShowMyCouponsSideMenuItem = viewModel.fendevikFeatureFlags.isMyCouponsEnabled() == true,
                )
            }
        }
    }
}
