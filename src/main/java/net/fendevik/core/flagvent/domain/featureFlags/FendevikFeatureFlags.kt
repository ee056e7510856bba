package net.fendevik.core.flagvent.domain.featureFlags

import net.fendevik.core.flagvent.domain.data.featureFlags.EnabledNewFeatures

/**
 * Interface for interacting with Feature Flags in the application.
 *
 * This interface defines the contract for fetching and accessing feature flag values,
 * as well as retrieving the availability of new product features.
 */
interface FendevikFeatureFlags {

    /**
     * Fetches the latest feature flag configurations from a remote source.
     */
    suspend fun fetchRemoteFlags()

    /**
     * Retrieves an [EnabledNewFeatures] instance, indicating the current availability
     * of new product features.
     *
     * @return An [EnabledNewFeatures] object containing the enabled status of various new features.
     */
    @get:Throws(InterruptedException::class)
    val newFeaturesAvailability: EnabledNewFeatures

    /**
     * These flags are Boolean?, unlike the non-null defaults in EnabledNewFeatures, so null is a
     * third state beside true and false. The interface gives no default, so each caller decides
     * what null means. trackOrderPlacedEvent and canShareMenuItem are functions rather than
     * properties, so an implementation may compute a fresh result on each call.
     */
    val isNewRestaurantApiForOrderEnabled: Boolean?
    val isPrimeEnabled: Boolean?
    val isPrimeV2Enabled: Boolean?
    val isPrimeExtendEnabled: Boolean?
    val isPrimeRecurringEnabled: Boolean?
    val isWorldCupSplashEnabled: Boolean?
    val isEidAdhaSplashEnabled: Boolean?
    val isKuwaitSplashEnabled: Boolean?
    val isNewPrimeAddCardEnabled: Boolean?
    val isNoonMinutesEnabled: Boolean?
    val isItemDiscountEnabled: Boolean?
    val isShakeToWinGameEnabled: Boolean?
    val isRatingAppPopupEnabled: Boolean?
    val isSpecialBannerHomePageEnabled: Boolean?
    val isOrderDetailsCompressedEnabled: Boolean?
    val isSearchOrdersEnabled: Boolean?
    val isPrimeGiftEnabled: Boolean?
    val isBrazeEnabled: Boolean?
    val isFoundingDayHeaderEnabled: Boolean?
    val isQitafEnabled: Boolean?
    val isAddCreditEnabled: Boolean?
    val isDiscountCouponEnabled: Boolean?
    val isRestrictedItemEnabled: Boolean?
    val isNewWalletRechargeDesignEnabled: Boolean?
    val isNewDesignEnabled: Boolean?
    val isNewDesignPhaseTwoEnabled: Boolean?
    val isNewDesignPhaseThreeEnabled: Boolean?
    val isNewTransferWalletEnabled: Boolean?
    val isTransferWalletOtpEnabled: Boolean?
    val isMenuStoryEnabled: Boolean?
    val isReorderFromHistoryEnabled: Boolean?
    val isExploreEnabled: Boolean?
    val isNewOrderByIdEnabled: Boolean?
    val isNewWalletLoyaltyEnabled: Boolean?
    val isBgNationalDayHeaderEnabled: Boolean?
    val isCancelOrderEnabled: Boolean?
    val isBitesTabEnabled: Boolean?
    val isBitesLikeFeatureEnabled: Boolean?
    val isBitesFloatingButtonEnabled: Boolean?
    val isBitesWatermarkEnabled: Boolean?
    val isNewPaymentInOrderEnabled: Boolean?
    val isPayByTamaraEnabled: Boolean?
    val isProvidersEarnEnabled: Boolean?
    val isMissingItemsEnabled: Boolean?
    val isDriverDetailsEnabled: Boolean?
    val isPlaceOrderGracePeriodEnabled: Boolean?
    val isRemoteCartEnabled: Boolean?
    val isMyCouponsEnabled: Boolean?
    val isShareCartEnabled: Boolean?
    val isAddCardEnabled: Boolean?
    val isPikVerticalTabEnabled: Boolean?
    val isNewPaymentInWalletBahrainKuwaitEnabled: Boolean?
    val isReorderRejectedOrdersEnabled: Boolean?
    val isPikAttributeGroupEnabled: Boolean?
    val isPartnerDeliveryWalletEnabled: Boolean?
    val isHomeDynamicSectionsEnabled: Boolean?
    val isAndroidOrderV2Enabled: Boolean?
    val isVisitSaudiEnabled: Boolean?
    val isHomeLogoSplashHeaderKwEnabled: Boolean?
    val isHomeLogoSplashHeaderBhEnabled: Boolean?
    val isHomeLogoSplashHeaderKsaEnabled: Boolean?
    val isAndroidPaymentV2Enabled: Boolean?
    val isPayWithWalletEnabled: Boolean?
    val isSamsungPayEnabled: Boolean?
    val isMyNewOrdersEnabled: Boolean?
    val isGetAddressFormEnabled: Boolean?
    val isOneMilCouponEnabled: Boolean?
    val isSaudiNationalDay25Enabled: Boolean?
    val isGroceryOneCategoryEnabled: Boolean?
    val isHomeOffersPageEnabled: Boolean?
    val isMinimumOfferAndOrderEnabled: Boolean?
    val isNewPaymentInWalletEnabled: Boolean?
    val isZendeskEnabled: Boolean?
    val isZendeskV2Enabled: Boolean?
    val isAdjustEnabled: Boolean?
    val isEoyEnabled: Boolean?
    val isNewAddUserDeliveryAddressEnabled: Boolean?
    val isHomeViewModeV2Enabled: Boolean?
    val isNewFavoriteOrdersEnabled: Boolean?
    val isUpdateContactEnabled: Boolean?
    val isPrimeVoucherEnabled: Boolean?
    val isNewAddressFieldsEnabled: Boolean?
    val isNationalDayGameEnabled: Boolean?
    fun trackOrderPlacedEvent(): Boolean?
    val isLoginV2Enabled: Boolean?
    val isOffersPageNationalDayEnabled: Boolean?
    val isNestedVariantsEnabled: Boolean?
    fun canShareMenuItem(): Boolean?
    val isLoyaltyProgramEnabled: Boolean?
    val isZibdaEnabled: Boolean?
    val isHomeRestaurantsListFiltersEnabled: Boolean?
    val isNewCouponEnabled: Boolean?
    val isFavouriteOrdersEnabled: Boolean?
    val isAdTechEventsAnalyticsEnabled: Boolean?
    val isProvidersEarnV2Enabled: Boolean?
    val isNewRiyalFontEnabled: Boolean?
    val isItemPreparationTimeEnabled: Boolean?
    val isGlobalSearchEnabled: Boolean?
    val isDataDogEnabled: Boolean?
    val isLogCustomerData: Boolean?
    val isNoonMinutesEmbeddedLayoutEnabled: Boolean?
    val isDriverTipsEnabled: Boolean?
    val isSearchNearestRestaurantsV2Enabled: Boolean?
}
