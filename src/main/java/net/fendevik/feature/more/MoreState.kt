package net.fendevik.feature.more

import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.data.config.ConfigItem
import net.fendevik.core.common.data.FendevikError

/**
 * Immutable snapshot of the "More" screen's UI state, held by [MoreViewModel].
 *
 * Field groups at a glance: visibility toggles for the menu items, wallet and loyalty data,
 * the last [error], app version info, contact-us details, the beneficiary-rights and join-us
 * config items, and the current [tenant].
 */
data class MoreState(
    val showLogoutDialog: Boolean,
    val canShowLoginItem: Boolean,
    val canShowLogoutItem: Boolean,
    val canShowChangeLanguageItem: Boolean,
    val canShowAppVersionItem: Boolean,
    val canShowFeatureFlagsItem: Boolean,
    val canShowFeatureFlagsScreen: Boolean,
    val walletLoading: Boolean,
    val wallet: Double,
    val formattedWalletAmount: String,
    val isLoggedIn: Boolean,
    val user: UserCardModel?,
    val loyaltyLoading: Boolean,
    val loyaltyPoints: Int,
    val error: FendevikError?,
    val isShowWalletCard: Boolean,
    val isShowWalletSideMenuItem: Boolean,
    val isShowLoyaltyCard: Boolean,
    val isShowLoyaltySideMenuItem: Boolean,
    val isShowPrimeSideMenuItem: Boolean,
    val isShowOneMillionSideMenuItem: Boolean,
    val isShowNationalDaySideMenuItem: Boolean,
    val isShowPaymentsSideMenuItem: Boolean,
    val isShowFavouritesSideMenuItem:Boolean,
    val isShowMyCouponsSideMenuItem:Boolean,
    val versionCode:Int?,
    val versionName: String,
    val isNoonMinutesEnabled: Boolean,
    val contactUsNumber: String?,
    val showContactUsSheet: Boolean?,
    val beneficiaryRights: ConfigItem?,
    val joinUsAs: ConfigItem?,
    val tenant: Tenant
)
