/*
 * Keeps the More tab's whole screen state in one MutableStateFlow of MoreState, which uiState
 * exposes unchanged. On creation, one coroutine reads the stored tenant and then runs the version,
 * noon-flag and config loaders in that order. onEvent turns taps into flag flips on that state.
 * Each suspend helper at the end passes its work to a small class built around this view model.
 */
package net.fendevik.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.userinfo.domain.repository.UserRepository
import net.fendevik.core.utils.currency.CurrencyHelper

/**
 * The More tab: the signed-in user with wallet balance and loyalty points, the menu items the
 * tenant and feature flags allow, app version, contact details and the logout and feature-flag
 * sheets.
 */
internal class MoreViewModel(
    val userRepository: UserRepository,
    walletRemoteRepository: WalletRemoteRepository,
    val loyaltyPointsRepository: LoyaltyPointsRepository,
    featureFlags: FendevikFeatureFlags,
    val analytics: FendevikAnalytics,
    val localUserSource: LocalUserSource,
    val localConfigSource: LocalConfigSource,
    val currencyHelper: CurrencyHelper,
) : ViewModel() {

    /**
     * Constructor parameters without val are visible only to initializers, so these copies make
     * the wallet repository and the flags readable as properties.
     */
    val walletRepository = walletRemoteRepository
    val fendevikFeatureFlags = featureFlags

    /**
     * Starts with every item and sheet hidden, no user, zero balance and points, and the FENDEVIK
     * tenant; init replaces the tenant once the stored one is read.
     */
    val mutableState = MutableStateFlow(
        MoreState(
            showLogoutDialog = false,
            canShowLoginItem = false,
            canShowLogoutItem = false,
            canShowChangeLanguageItem = false,
            canShowAppVersionItem = false,
            canShowFeatureFlagsItem = false,
            canShowFeatureFlagsScreen = false,
            walletLoading = false,
            wallet = 0.0,
            formattedWalletAmount = "",
            isLoggedIn = false,
            user = null,
            loyaltyLoading = false,
            loyaltyPoints = 0,
            error = null,
            isShowWalletCard = false,
            isShowWalletSideMenuItem = false,
            isShowLoyaltyCard = false,
            isShowLoyaltySideMenuItem = false,
            isShowPrimeSideMenuItem = false,
            isShowOneMillionSideMenuItem = false,
            isShowNationalDaySideMenuItem = false,
            isShowPaymentsSideMenuItem = false,
            isShowFavouritesSideMenuItem = false,
            isShowMyCouponsSideMenuItem = false,
            versionCode = null,
            versionName = "",
            isNoonMinutesEnabled = false,
            contactUsNumber = null,
            showContactUsSheet = null,
            beneficiaryRights = null,
            joinUsAs = null,
            tenant = Tenant.FENDEVIK,
        )
    )

    /**
     * Same instance as mutableState.
     */
    val uiState = mutableState

    init {
        // All steps run in one coroutine, so each starts only after the previous one returns. If
        // getTenant emits nothing, firstOrNull gives null and FENDEVIK is kept.
        viewModelScope.launch {
            // The tenant is set before the user is read, as UserStateCollector expects.
            val tenant = localUserSource.getTenant().firstOrNull() ?: Tenant.FENDEVIK
            mutableState.update { it.copy(tenant = tenant) }
            VersionInfoLoader(this@MoreViewModel).invoke()
            NoonFlagsLoader(this@MoreViewModel).load()
            LoadMoreConfigCoroutine(this@MoreViewModel).invoke()
        }
    }

    fun onEvent(event: MoreEvent) {
        when (event) {
            SetContactUsNumber -> mutableState.update { it.copy(showContactUsSheet = true) }
            ContactSupportAction -> mutableState.update { it.copy(showContactUsSheet = false) }
            MoreEventSetFlagOn -> mutableState.update { it.copy(showLogoutDialog = true) }
            DeleteAccountAction -> mutableState.update { it.copy(showLogoutDialog = false) }
            // The sheet is closed first and logout runs in its own coroutine, so the sheet goes
            // away without waiting for the logout call.
            LogoutAction -> {
                mutableState.update { it.copy(showLogoutDialog = false) }
                viewModelScope.launch { userRepository.logout() }
            }
            FeatureFlagsClicked -> mutableState.update { it.copy(canShowFeatureFlagsScreen = true) }
            MoreEventShowRate -> mutableState.update { it.copy(canShowFeatureFlagsScreen = false) }
            // MoreEvent is abstract rather than sealed, so this when needs no else; any other
            // subclass passed in is ignored, as this one is.
            FavouritesClicked -> Unit
            MoreEventDismissDialog -> mutableState.update { it.copy(error = null) }
        }
    }

    /**
     * Each helper below is built anew with this view model on every call, so it keeps nothing
     * between calls.
     */
    suspend fun showWalletLoading() = ShowWalletLoadingAction(this).invoke()

    suspend fun onError(error: FendevikError) = ErrorStateUpdater(this).invoke(error)

    suspend fun updateWalletBalance(balance: Double) {
        // The balance is wrapped in a PriceUpdate and emitted through a fresh PriceCollector; the
        // points count follows the same path with CountUpdate.
        PriceCollector(this).emit(PriceUpdate(balance))
    }

    suspend fun updatePointsCount(count: Int) {
        CountCollector(this).emit(CountUpdate(count))
    }
}
