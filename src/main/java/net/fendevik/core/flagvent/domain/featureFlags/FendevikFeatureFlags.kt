/*
 * Declares the contract the app uses to read remote feature flags. A suspend fetch pulls
 * configuration, one bundle call returns four non-null new-feature switches, and a long run of
 * functions each answers Boolean? for a single feature. Nearly every flag function has a property
 * of the same Kotlin name whose default getter just calls it, so both forms reach the
 * implementation on every read and nothing is cached here. The interface sets no order between
 * fetchRemoteFlags and the readers. The readers are not suspend functions, so they cannot wait for
 * a fetch that is still running.
 */
package net.fendevik.core.flagvent.domain.featureFlags

import net.fendevik.core.flagvent.domain.data.featureFlags.EnabledNewFeatures

/**
 * Interface for interacting with Feature Flags in the application.
 *
 * This interface defines the contract for fetching and accessing feature flag values,
 * as well as retrieving the availability of new product features.
 */
@Suppress("INAPPLICABLE_JVM_NAME")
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
    @Throws(InterruptedException::class)
    fun getNewFeaturesAvailability(): EnabledNewFeatures

    @get:JvmName("newFeaturesAvailabilityValue")
    val newFeaturesAvailability: EnabledNewFeatures get() = getNewFeaturesAvailability()

    /**
     * These flags are Boolean?, unlike the non-null defaults in EnabledNewFeatures, so null is a
     * third state beside true and false. The interface gives no default, so each caller decides
     * what null means. Callers read a flag as a property (`isPrimeEnabled`) or as a function
     * (`isPrimeEnabled()`); both give the implementation's fresh result for that call.
     */
    fun isNewRestaurantApiForOrderEnabled(): Boolean?

    @get:JvmName("isNewRestaurantApiForOrderEnabledValue")
    val isNewRestaurantApiForOrderEnabled: Boolean? get() = isNewRestaurantApiForOrderEnabled()
    /**
     * The Prime flags (V2, Extend, Recurring, AddCard, Gift, Voucher) are separate members, and
     * the interface ties none of them to this one. A caller may therefore see a true sub-flag
     * while this base flag is false or null, and it must settle that case itself.
     */
    fun isPrimeEnabled(): Boolean?

    @get:JvmName("isPrimeEnabledValue")
    val isPrimeEnabled: Boolean? get() = isPrimeEnabled()
    fun isPrimeV2Enabled(): Boolean?

    @get:JvmName("isPrimeV2EnabledValue")
    val isPrimeV2Enabled: Boolean? get() = isPrimeV2Enabled()
    fun isPrimeExtendEnabled(): Boolean?

    @get:JvmName("isPrimeExtendEnabledValue")
    val isPrimeExtendEnabled: Boolean? get() = isPrimeExtendEnabled()
    fun isPrimeRecurringEnabled(): Boolean?

    @get:JvmName("isPrimeRecurringEnabledValue")
    val isPrimeRecurringEnabled: Boolean? get() = isPrimeRecurringEnabled()
    /**
     * The splash and header flags for events and countries are independent Booleans. Nothing here
     * makes them mutually exclusive, so several may be true at once, and choosing which one to
     * show is left to the caller.
     */
    fun isWorldCupSplashEnabled(): Boolean?

    @get:JvmName("isWorldCupSplashEnabledValue")
    val isWorldCupSplashEnabled: Boolean? get() = isWorldCupSplashEnabled()
    fun isEidAdhaSplashEnabled(): Boolean?

    @get:JvmName("isEidAdhaSplashEnabledValue")
    val isEidAdhaSplashEnabled: Boolean? get() = isEidAdhaSplashEnabled()
    fun isKuwaitSplashEnabled(): Boolean?

    @get:JvmName("isKuwaitSplashEnabledValue")
    val isKuwaitSplashEnabled: Boolean? get() = isKuwaitSplashEnabled()
    fun isNewPrimeAddCardEnabled(): Boolean?

    @get:JvmName("isNewPrimeAddCardEnabledValue")
    val isNewPrimeAddCardEnabled: Boolean? get() = isNewPrimeAddCardEnabled()
    fun isNoonMinutesEnabled(): Boolean?

    @get:JvmName("isNoonMinutesEnabledValue")
    val isNoonMinutesEnabled: Boolean? get() = isNoonMinutesEnabled()
    fun isItemDiscountEnabled(): Boolean?

    @get:JvmName("isItemDiscountEnabledValue")
    val isItemDiscountEnabled: Boolean? get() = isItemDiscountEnabled()
    fun isShakeToWinGameEnabled(): Boolean?

    @get:JvmName("isShakeToWinGameEnabledValue")
    val isShakeToWinGameEnabled: Boolean? get() = isShakeToWinGameEnabled()
    fun isRatingAppPopupEnabled(): Boolean?

    @get:JvmName("isRatingAppPopupEnabledValue")
    val isRatingAppPopupEnabled: Boolean? get() = isRatingAppPopupEnabled()
    fun isSpecialBannerHomePageEnabled(): Boolean?

    @get:JvmName("isSpecialBannerHomePageEnabledValue")
    val isSpecialBannerHomePageEnabled: Boolean? get() = isSpecialBannerHomePageEnabled()
    fun isOrderDetailsCompressedEnabled(): Boolean?

    @get:JvmName("isOrderDetailsCompressedEnabledValue")
    val isOrderDetailsCompressedEnabled: Boolean? get() = isOrderDetailsCompressedEnabled()
    fun isSearchOrdersEnabled(): Boolean?

    @get:JvmName("isSearchOrdersEnabledValue")
    val isSearchOrdersEnabled: Boolean? get() = isSearchOrdersEnabled()
    fun isPrimeGiftEnabled(): Boolean?

    @get:JvmName("isPrimeGiftEnabledValue")
    val isPrimeGiftEnabled: Boolean? get() = isPrimeGiftEnabled()
    fun isBrazeEnabled(): Boolean?

    @get:JvmName("isBrazeEnabledValue")
    val isBrazeEnabled: Boolean? get() = isBrazeEnabled()
    fun isFoundingDayHeaderEnabled(): Boolean?

    @get:JvmName("isFoundingDayHeaderEnabledValue")
    val isFoundingDayHeaderEnabled: Boolean? get() = isFoundingDayHeaderEnabled()
    fun isQitafEnabled(): Boolean?

    @get:JvmName("isQitafEnabledValue")
    val isQitafEnabled: Boolean? get() = isQitafEnabled()
    fun isAddCreditEnabled(): Boolean?

    @get:JvmName("isAddCreditEnabledValue")
    val isAddCreditEnabled: Boolean? get() = isAddCreditEnabled()
    fun isDiscountCouponEnabled(): Boolean?

    @get:JvmName("isDiscountCouponEnabledValue")
    val isDiscountCouponEnabled: Boolean? get() = isDiscountCouponEnabled()
    fun isRestrictedItemEnabled(): Boolean?

    @get:JvmName("isRestrictedItemEnabledValue")
    val isRestrictedItemEnabled: Boolean? get() = isRestrictedItemEnabled()
    /**
     * These wallet flags, and the other wallet-related flags further down, are distinct from
     * EnabledNewFeatures.isNewWalletEnabled. That value arrives only through
     * getNewFeaturesAvailability and is never null, while these may be null.
     */
    fun isNewWalletRechargeDesignEnabled(): Boolean?

    @get:JvmName("isNewWalletRechargeDesignEnabledValue")
    val isNewWalletRechargeDesignEnabled: Boolean? get() = isNewWalletRechargeDesignEnabled()
    /**
     * Phase two and phase three are separate members with no link to this one in the interface. A
     * caller that wants a later phase only after this one must read both flags.
     */
    fun isNewDesignEnabled(): Boolean?

    @get:JvmName("isNewDesignEnabledValue")
    val isNewDesignEnabled: Boolean? get() = isNewDesignEnabled()
    fun isNewDesignPhaseTwoEnabled(): Boolean?

    @get:JvmName("isNewDesignPhaseTwoEnabledValue")
    val isNewDesignPhaseTwoEnabled: Boolean? get() = isNewDesignPhaseTwoEnabled()
    fun isNewDesignPhaseThreeEnabled(): Boolean?

    @get:JvmName("isNewDesignPhaseThreeEnabledValue")
    val isNewDesignPhaseThreeEnabled: Boolean? get() = isNewDesignPhaseThreeEnabled()
    fun isNewTransferWalletEnabled(): Boolean?

    @get:JvmName("isNewTransferWalletEnabledValue")
    val isNewTransferWalletEnabled: Boolean? get() = isNewTransferWalletEnabled()
    /**
     * Independent of isNewTransferWalletEnabled, so this can be true while the new transfer flag
     * is false or null. A caller that needs both must check both.
     */
    fun isTransferWalletOtpEnabled(): Boolean?

    @get:JvmName("isTransferWalletOtpEnabledValue")
    val isTransferWalletOtpEnabled: Boolean? get() = isTransferWalletOtpEnabled()
    fun isMenuStoryEnabled(): Boolean?

    @get:JvmName("isMenuStoryEnabledValue")
    val isMenuStoryEnabled: Boolean? get() = isMenuStoryEnabled()
    fun isReorderFromHistoryEnabled(): Boolean?

    @get:JvmName("isReorderFromHistoryEnabledValue")
    val isReorderFromHistoryEnabled: Boolean? get() = isReorderFromHistoryEnabled()
    fun isExploreEnabled(): Boolean?

    @get:JvmName("isExploreEnabledValue")
    val isExploreEnabled: Boolean? get() = isExploreEnabled()
    fun isNewOrderByIdEnabled(): Boolean?

    @get:JvmName("isNewOrderByIdEnabledValue")
    val isNewOrderByIdEnabled: Boolean? get() = isNewOrderByIdEnabled()
    fun isNewWalletLoyaltyEnabled(): Boolean?

    @get:JvmName("isNewWalletLoyaltyEnabledValue")
    val isNewWalletLoyaltyEnabled: Boolean? get() = isNewWalletLoyaltyEnabled()
    fun isBgNationalDayHeaderEnabled(): Boolean?

    @get:JvmName("isBgNationalDayHeaderEnabledValue")
    val isBgNationalDayHeaderEnabled: Boolean? get() = isBgNationalDayHeaderEnabled()
    fun isCancelOrderEnabled(): Boolean?

    @get:JvmName("isCancelOrderEnabledValue")
    val isCancelOrderEnabled: Boolean? get() = isCancelOrderEnabled()
    /**
     * The four Bites flags (tab, like, floating button, watermark) are independent. None of the
     * others is defined in terms of the tab flag, so a caller must decide for itself whether the
     * tab flag also gates each extra.
     */
    fun isBitesTabEnabled(): Boolean?

    @get:JvmName("isBitesTabEnabledValue")
    val isBitesTabEnabled: Boolean? get() = isBitesTabEnabled()
    fun isBitesLikeFeatureEnabled(): Boolean?

    @get:JvmName("isBitesLikeFeatureEnabledValue")
    val isBitesLikeFeatureEnabled: Boolean? get() = isBitesLikeFeatureEnabled()
    fun isBitesFloatingButtonEnabled(): Boolean?

    @get:JvmName("isBitesFloatingButtonEnabledValue")
    val isBitesFloatingButtonEnabled: Boolean? get() = isBitesFloatingButtonEnabled()
    fun isBitesWatermarkEnabled(): Boolean?

    @get:JvmName("isBitesWatermarkEnabledValue")
    val isBitesWatermarkEnabled: Boolean? get() = isBitesWatermarkEnabled()
    /**
     * This flag is distinct from EnabledNewFeatures.isNewPaymentEnabled, which is non-null, and
     * from isAndroidPaymentV2Enabled. The interface keeps no rule that these agree, so they may
     * give different answers.
     */
    fun isNewPaymentInOrderEnabled(): Boolean?

    @get:JvmName("isNewPaymentInOrderEnabledValue")
    val isNewPaymentInOrderEnabled: Boolean? get() = isNewPaymentInOrderEnabled()
    fun isPayByTamaraEnabled(): Boolean?

    @get:JvmName("isPayByTamaraEnabledValue")
    val isPayByTamaraEnabled: Boolean? get() = isPayByTamaraEnabled()
    fun isProvidersEarnEnabled(): Boolean?

    @get:JvmName("isProvidersEarnEnabledValue")
    val isProvidersEarnEnabled: Boolean? get() = isProvidersEarnEnabled()
    fun isMissingItemsEnabled(): Boolean?

    @get:JvmName("isMissingItemsEnabledValue")
    val isMissingItemsEnabled: Boolean? get() = isMissingItemsEnabled()
    fun isDriverDetailsEnabled(): Boolean?

    @get:JvmName("isDriverDetailsEnabledValue")
    val isDriverDetailsEnabled: Boolean? get() = isDriverDetailsEnabled()
    fun isPlaceOrderGracePeriodEnabled(): Boolean?

    @get:JvmName("isPlaceOrderGracePeriodEnabledValue")
    val isPlaceOrderGracePeriodEnabled: Boolean? get() = isPlaceOrderGracePeriodEnabled()
    fun isRemoteCartEnabled(): Boolean?

    @get:JvmName("isRemoteCartEnabledValue")
    val isRemoteCartEnabled: Boolean? get() = isRemoteCartEnabled()
    fun isMyCouponsEnabled(): Boolean?

    @get:JvmName("isMyCouponsEnabledValue")
    val isMyCouponsEnabled: Boolean? get() = isMyCouponsEnabled()
    fun isShareCartEnabled(): Boolean?

    @get:JvmName("isShareCartEnabledValue")
    val isShareCartEnabled: Boolean? get() = isShareCartEnabled()
    fun isAddCardEnabled(): Boolean?

    @get:JvmName("isAddCardEnabledValue")
    val isAddCardEnabled: Boolean? get() = isAddCardEnabled()
    fun isPikVerticalTabEnabled(): Boolean?

    @get:JvmName("isPikVerticalTabEnabledValue")
    val isPikVerticalTabEnabled: Boolean? get() = isPikVerticalTabEnabled()
    /**
     * This country-specific flag sits beside isNewPaymentInWalletEnabled further down, but neither
     * is derived from the other. Each must be read on its own.
     */
    fun isNewPaymentInWalletBahrainKuwaitEnabled(): Boolean?

    @get:JvmName("isNewPaymentInWalletBahrainKuwaitEnabledValue")
    val isNewPaymentInWalletBahrainKuwaitEnabled: Boolean? get() = isNewPaymentInWalletBahrainKuwaitEnabled()
    fun isReorderRejectedOrdersEnabled(): Boolean?

    @get:JvmName("isReorderRejectedOrdersEnabledValue")
    val isReorderRejectedOrdersEnabled: Boolean? get() = isReorderRejectedOrdersEnabled()
    fun isPikAttributeGroupEnabled(): Boolean?

    @get:JvmName("isPikAttributeGroupEnabledValue")
    val isPikAttributeGroupEnabled: Boolean? get() = isPikAttributeGroupEnabled()
    fun isPartnerDeliveryWalletEnabled(): Boolean?

    @get:JvmName("isPartnerDeliveryWalletEnabledValue")
    val isPartnerDeliveryWalletEnabled: Boolean? get() = isPartnerDeliveryWalletEnabled()
    fun isHomeDynamicSectionsEnabled(): Boolean?

    @get:JvmName("isHomeDynamicSectionsEnabledValue")
    val isHomeDynamicSectionsEnabled: Boolean? get() = isHomeDynamicSectionsEnabled()
    /**
     * This V2 order flag is separate from isNewOrderByIdEnabled and isMyNewOrdersEnabled. None of
     * the three is defined in terms of another here.
     */
    fun isAndroidOrderV2Enabled(): Boolean?

    @get:JvmName("isAndroidOrderV2EnabledValue")
    val isAndroidOrderV2Enabled: Boolean? get() = isAndroidOrderV2Enabled()
    fun isVisitSaudiEnabled(): Boolean?

    @get:JvmName("isVisitSaudiEnabledValue")
    val isVisitSaudiEnabled: Boolean? get() = isVisitSaudiEnabled()
    /**
     * The KW, BH and KSA header flags are three members rather than one keyed by country. The
     * caller must pick the member that matches the current country itself.
     */
    fun isHomeLogoSplashHeaderKwEnabled(): Boolean?

    @get:JvmName("isHomeLogoSplashHeaderKwEnabledValue")
    val isHomeLogoSplashHeaderKwEnabled: Boolean? get() = isHomeLogoSplashHeaderKwEnabled()
    fun isHomeLogoSplashHeaderBhEnabled(): Boolean?

    @get:JvmName("isHomeLogoSplashHeaderBhEnabledValue")
    val isHomeLogoSplashHeaderBhEnabled: Boolean? get() = isHomeLogoSplashHeaderBhEnabled()
    fun isHomeLogoSplashHeaderKsaEnabled(): Boolean?

    @get:JvmName("isHomeLogoSplashHeaderKsaEnabledValue")
    val isHomeLogoSplashHeaderKsaEnabled: Boolean? get() = isHomeLogoSplashHeaderKsaEnabled()
    fun isAndroidPaymentV2Enabled(): Boolean?

    @get:JvmName("isAndroidPaymentV2EnabledValue")
    val isAndroidPaymentV2Enabled: Boolean? get() = isAndroidPaymentV2Enabled()
    fun isPayWithWalletEnabled(): Boolean?

    @get:JvmName("isPayWithWalletEnabledValue")
    val isPayWithWalletEnabled: Boolean? get() = isPayWithWalletEnabled()
    fun isSamsungPayEnabled(): Boolean?

    @get:JvmName("isSamsungPayEnabledValue")
    val isSamsungPayEnabled: Boolean? get() = isSamsungPayEnabled()
    fun isMyNewOrdersEnabled(): Boolean?

    @get:JvmName("isMyNewOrdersEnabledValue")
    val isMyNewOrdersEnabled: Boolean? get() = isMyNewOrdersEnabled()
    fun isGetAddressFormEnabled(): Boolean?

    @get:JvmName("isGetAddressFormEnabledValue")
    val isGetAddressFormEnabled: Boolean? get() = isGetAddressFormEnabled()
    fun isOneMilCouponEnabled(): Boolean?

    @get:JvmName("isOneMilCouponEnabledValue")
    val isOneMilCouponEnabled: Boolean? get() = isOneMilCouponEnabled()
    fun isSaudiNationalDay25Enabled(): Boolean?

    @get:JvmName("isSaudiNationalDay25EnabledValue")
    val isSaudiNationalDay25Enabled: Boolean? get() = isSaudiNationalDay25Enabled()
    fun isGroceryOneCategoryEnabled(): Boolean?

    @get:JvmName("isGroceryOneCategoryEnabledValue")
    val isGroceryOneCategoryEnabled: Boolean? get() = isGroceryOneCategoryEnabled()
    fun isHomeOffersPageEnabled(): Boolean?

    @get:JvmName("isHomeOffersPageEnabledValue")
    val isHomeOffersPageEnabled: Boolean? get() = isHomeOffersPageEnabled()
    fun isMinimumOfferAndOrderEnabled(): Boolean?

    @get:JvmName("isMinimumOfferAndOrderEnabledValue")
    val isMinimumOfferAndOrderEnabled: Boolean? get() = isMinimumOfferAndOrderEnabled()
    fun isNewPaymentInWalletEnabled(): Boolean?

    @get:JvmName("isNewPaymentInWalletEnabledValue")
    val isNewPaymentInWalletEnabled: Boolean? get() = isNewPaymentInWalletEnabled()
    /**
     * The V2 member below is a separate flag, so both may be true at once, and nothing here says
     * which one wins. Like the other flags named after outside services, this only reports a
     * Boolean?, and acting on it is up to whoever reads it.
     */
    fun isZendeskEnabled(): Boolean?

    @get:JvmName("isZendeskEnabledValue")
    val isZendeskEnabled: Boolean? get() = isZendeskEnabled()
    fun isZendeskV2Enabled(): Boolean?

    @get:JvmName("isZendeskV2EnabledValue")
    val isZendeskV2Enabled: Boolean? get() = isZendeskV2Enabled()
    fun isAdjustEnabled(): Boolean?

    @get:JvmName("isAdjustEnabledValue")
    val isAdjustEnabled: Boolean? get() = isAdjustEnabled()
    fun isEoyEnabled(): Boolean?

    @get:JvmName("isEoyEnabledValue")
    val isEoyEnabled: Boolean? get() = isEoyEnabled()
    fun isNewAddUserDeliveryAddressEnabled(): Boolean?

    @get:JvmName("isNewAddUserDeliveryAddressEnabledValue")
    val isNewAddUserDeliveryAddressEnabled: Boolean? get() = isNewAddUserDeliveryAddressEnabled()
    fun isHomeViewModeV2Enabled(): Boolean?

    @get:JvmName("isHomeViewModeV2EnabledValue")
    val isHomeViewModeV2Enabled: Boolean? get() = isHomeViewModeV2Enabled()
    fun isNewFavoriteOrdersEnabled(): Boolean?

    @get:JvmName("isNewFavoriteOrdersEnabledValue")
    val isNewFavoriteOrdersEnabled: Boolean? get() = isNewFavoriteOrdersEnabled()
    fun isUpdateContactEnabled(): Boolean?

    @get:JvmName("isUpdateContactEnabledValue")
    val isUpdateContactEnabled: Boolean? get() = isUpdateContactEnabled()
    fun isPrimeVoucherEnabled(): Boolean?

    @get:JvmName("isPrimeVoucherEnabledValue")
    val isPrimeVoucherEnabled: Boolean? get() = isPrimeVoucherEnabled()
    fun isNewAddressFieldsEnabled(): Boolean?

    @get:JvmName("isNewAddressFieldsEnabledValue")
    val isNewAddressFieldsEnabled: Boolean? get() = isNewAddressFieldsEnabled()
    /**
     * The national-day flags (SaudiNationalDay25, NationalDayGame, OffersPageNationalDay,
     * BgNationalDayHeader) are each read on their own. A themed screen must check every one of
     * them that it depends on.
     */
    fun isNationalDayGameEnabled(): Boolean?

    @get:JvmName("isNationalDayGameEnabledValue")
    val isNationalDayGameEnabled: Boolean? get() = isNationalDayGameEnabled()
    /**
     * This member and canShareMenuItem below have no property mirror, so both can be read only by
     * calling the function. This one does not follow the is...Enabled naming, yet it is declared
     * like the other flags and returns Boolean?. Any property added for it would need a JvmName
     * like the others to avoid the JVM clash.
     */
    fun trackOrderPlacedEvent(): Boolean?
    fun isLoginV2Enabled(): Boolean?

    @get:JvmName("isLoginV2EnabledValue")
    val isLoginV2Enabled: Boolean? get() = isLoginV2Enabled()
    fun isOffersPageNationalDayEnabled(): Boolean?

    @get:JvmName("isOffersPageNationalDayEnabledValue")
    val isOffersPageNationalDayEnabled: Boolean? get() = isOffersPageNationalDayEnabled()
    fun isNestedVariantsEnabled(): Boolean?

    @get:JvmName("isNestedVariantsEnabledValue")
    val isNestedVariantsEnabled: Boolean? get() = isNestedVariantsEnabled()
    /**
     * This member is function-only, like trackOrderPlacedEvent. A Kotlin property named
     * canShareMenuItem would compile to getCanShareMenuItem(), which does not match this
     * function's JVM name, so such a mirror would not strictly need a JvmName.
     */
    fun canShareMenuItem(): Boolean?
    fun isLoyaltyProgramEnabled(): Boolean?

    @get:JvmName("isLoyaltyProgramEnabledValue")
    val isLoyaltyProgramEnabled: Boolean? get() = isLoyaltyProgramEnabled()
    fun isZibdaEnabled(): Boolean?

    @get:JvmName("isZibdaEnabledValue")
    val isZibdaEnabled: Boolean? get() = isZibdaEnabled()
    fun isHomeRestaurantsListFiltersEnabled(): Boolean?

    @get:JvmName("isHomeRestaurantsListFiltersEnabledValue")
    val isHomeRestaurantsListFiltersEnabled: Boolean? get() = isHomeRestaurantsListFiltersEnabled()
    fun isNewCouponEnabled(): Boolean?

    @get:JvmName("isNewCouponEnabledValue")
    val isNewCouponEnabled: Boolean? get() = isNewCouponEnabled()
    /**
     * This name uses "Favourite", while isNewFavoriteOrdersEnabled above uses "Favorite". They are
     * two different members, and calling one never reads the other.
     */
    fun isFavouriteOrdersEnabled(): Boolean?

    @get:JvmName("isFavouriteOrdersEnabledValue")
    val isFavouriteOrdersEnabled: Boolean? get() = isFavouriteOrdersEnabled()
    fun isAdTechEventsAnalyticsEnabled(): Boolean?

    @get:JvmName("isAdTechEventsAnalyticsEnabledValue")
    val isAdTechEventsAnalyticsEnabled: Boolean? get() = isAdTechEventsAnalyticsEnabled()
    /**
     * Separate from isProvidersEarnEnabled, and the interface keeps no rule that this V2 flag
     * implies the base flag.
     */
    fun isProvidersEarnV2Enabled(): Boolean?

    @get:JvmName("isProvidersEarnV2EnabledValue")
    val isProvidersEarnV2Enabled: Boolean? get() = isProvidersEarnV2Enabled()
    fun isNewRiyalFontEnabled(): Boolean?

    @get:JvmName("isNewRiyalFontEnabledValue")
    val isNewRiyalFontEnabled: Boolean? get() = isNewRiyalFontEnabled()
    fun isItemPreparationTimeEnabled(): Boolean?

    @get:JvmName("isItemPreparationTimeEnabledValue")
    val isItemPreparationTimeEnabled: Boolean? get() = isItemPreparationTimeEnabled()
    fun isGlobalSearchEnabled(): Boolean?

    @get:JvmName("isGlobalSearchEnabledValue")
    val isGlobalSearchEnabled: Boolean? get() = isGlobalSearchEnabled()
    fun isDataDogEnabled(): Boolean?

    @get:JvmName("isDataDogEnabledValue")
    val isDataDogEnabled: Boolean? get() = isDataDogEnabled()
    /**
     * This name breaks the is...Enabled pattern but follows the same rule. The property
     * isLogCustomerData would compile to isLogCustomerData(), clashing with the function, so it
     * needs the Value JvmName like the rest.
     */
    fun isLogCustomerData(): Boolean?

    @get:JvmName("isLogCustomerDataValue")
    val isLogCustomerData: Boolean? get() = isLogCustomerData()
    /**
     * This flag is read independently of isNoonMinutesEnabled, so it can be true while that flag
     * is null or false. A caller combining the two decides which one takes precedence.
     */
    fun isNoonMinutesEmbeddedLayoutEnabled(): Boolean?

    @get:JvmName("isNoonMinutesEmbeddedLayoutEnabledValue")
    val isNoonMinutesEmbeddedLayoutEnabled: Boolean? get() = isNoonMinutesEmbeddedLayoutEnabled()
    fun isDriverTipsEnabled(): Boolean?

    @get:JvmName("isDriverTipsEnabledValue")
    val isDriverTipsEnabled: Boolean? get() = isDriverTipsEnabled()
    fun isSearchNearestRestaurantsV2Enabled(): Boolean?

    @get:JvmName("isSearchNearestRestaurantsV2EnabledValue")
    val isSearchNearestRestaurantsV2Enabled: Boolean? get() = isSearchNearestRestaurantsV2Enabled()
}
