/*
 * Answers feature-flag queries from the locally stored flags and starts the remote flag refresh.
 * Every query method except getNewFeaturesAvailability passes one FeatureFlag constant to
 * evaluateFlag. evaluateFlag casts repository to ExperimentFeatureFlagRepository, takes its
 * flagStore as a DataStoreFlagRepository, and blocks on that store's dispatcher to read the flag
 * by key. getNewFeaturesAvailability uses the same cast-and-block path but calls fetchFeatures
 * instead. fetchRemoteFlags is the only suspending method: it hands this instance to
 * FlagsCollectionCoroutine and runs it on ioDispatcher. No value is cached here, so each query
 * reads the store again.
 */
package net.fendevik.core.flagvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import net.fendevik.core.flagvent.domain.data.featureFlags.EnabledNewFeatures
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags

import timber.log.Timber

/**
 * repository is declared as FlagventCallback, but evaluateFlag and getNewFeaturesAvailability both
 * cast it to ExperimentFeatureFlagRepository, so any other repository type makes those calls throw
 * ClassCastException. Only fetchRemoteFlags uses ioDispatcher; flag reads run on the store's own
 * ioDispatcher.
 */
internal class FeatureFlagsImpl(
    internal val repository: FlagventCallback,
    private val ioDispatcher: CoroutineDispatcher
) : FendevikFeatureFlags {

    /**
     * Each flag query returns the stored true or false. It returns null when the flag is not
     * stored or the read fails, so callers must pick their own default for null. Every call blocks
     * the calling thread for one store read.
     */
    override fun isAndroidOrderV2Enabled(): Boolean? = evaluateFlag(FeatureFlag.IS_ANDROID_ORDER_V2_ENABLED)

    override fun isExploreEnabled(): Boolean? = evaluateFlag(FeatureFlag.EXPLORE)
    /**
     * Methods without a declared return type, like this one, still return Boolean?, because that
     * is evaluateFlag's type.
     */
    override fun isQitafEnabled() = evaluateFlag(FeatureFlag.QITAF)
    override fun isZibdaEnabled() = evaluateFlag(FeatureFlag.ZIBDA)
    override fun isShakeToWinGameEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.SHAKE_TO_WIN_GAME)

    override fun isWorldCupSplashEnabled() = evaluateFlag(FeatureFlag.IS_WORLD_CUP_SPLASH_ENABLED)
    override fun isHomeViewModeV2Enabled() = evaluateFlag(FeatureFlag.HOME_VIEW_MODEL_V2)
    override fun isOneMilCouponEnabled() = evaluateFlag(FeatureFlag.ONE_MIL_COUPON)
    override fun isNewAddressFieldsEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.IS_NEW_ADDRESS_FIELDS_ENABLED)

    override fun isOffersPageNationalDayEnabled(): Boolean? {
        return evaluateFlag(FeatureFlag.OFFER_PAGE_NATIONAL_DAY)
    }

    override fun isMyCouponsEnabled(): Boolean? {
        return evaluateFlag(FeatureFlag.MY_COUPONS)
    }

    override fun isDiscountCouponEnabled(): Boolean? = evaluateFlag(FeatureFlag.DISCOUNT_COUPON)

    override fun isNationalDayGameEnabled(): Boolean? {
        return evaluateFlag(FeatureFlag.NATIONAL_DAY_GAME)
    }

    override fun isSaudiNationalDay25Enabled() =
        evaluateFlag(FeatureFlag.IS_SAUDI_NATIONAL_DAY_25_ENABLED)

    override fun isNewDesignEnabled() = evaluateFlag(FeatureFlag.NEW_DESIGN)
    override fun isNewDesignPhaseTwoEnabled() = evaluateFlag(FeatureFlag.NEW_DESIGN_PHASE_TWO)
    override fun isNewDesignPhaseThreeEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.NEW_DESIGN_PHASE_THREE)

    override fun isNewOrderByIdEnabled(): Boolean? = evaluateFlag(FeatureFlag.NEW_ORDER_BY_ID)
    override fun isNewPrimeAddCardEnabled(): Boolean? = evaluateFlag(FeatureFlag.NEW_PRIME_ADD_CARD)
    override fun isNewFavoriteOrdersEnabled() = evaluateFlag(FeatureFlag.NEW_FAVORITE_ORDERS)

    override fun isNewPaymentInWalletEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.NEW_PAYMENT_IN_WALLET)

    override fun isNewPaymentInWalletBahrainKuwaitEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.NEW_PAYMENT_IN_WALLET_BAHRAIN_KUWAIT)

    override fun isNewTransferWalletEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.NEW_TRANSFER_WALLET)

    override fun isNewAddUserDeliveryAddressEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.IS_NEW_ADD_USER_DELIVERY_ADDRESS_ENABLED)

    override fun isNewCouponEnabled(): Boolean? = evaluateFlag(FeatureFlag.NEW_COUPON)
    override fun isNewPaymentInOrderEnabled() = evaluateFlag(FeatureFlag.NEW_PAYMENT_IN_ORDER)

    override fun isNewWalletLoyaltyEnabled() = evaluateFlag(FeatureFlag.NEW_WALLET_LOYALTY)

    override fun isNewWalletRechargeDesignEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.NEW_WALLET_RECHARGE_DESIGN)

    override fun isKuwaitSplashEnabled(): Boolean? = evaluateFlag(FeatureFlag.IS_KUWAIT_SPLASH_ENABLED)

    override fun isNoonMinutesEnabled(): Boolean? = evaluateFlag(FeatureFlag.NOON_MINUTES)
    override fun isNoonMinutesEmbeddedLayoutEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.NOON_MINUTES_EMBEDDED_LAYOUT)

    override fun isVisitSaudiEnabled() = evaluateFlag(FeatureFlag.VISIT_SAUDI)
    override fun isNewRestaurantApiForOrderEnabled() =
        evaluateFlag(FeatureFlag.NEW_RESTAURANT_API_FOR_ORDER)

    override fun isGroceryOneCategoryEnabled() = evaluateFlag(FeatureFlag.GROCERY_ONE_CATEGORY)
    override fun isHomeDynamicSectionsEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.HOME_DYNAMIC_SECTIONS)

    override fun isHomeOffersPageEnabled(): Boolean? = evaluateFlag(FeatureFlag.HOME_OFFER_PAGE_ENABLED)
    override fun isMenuStoryEnabled(): Boolean? = evaluateFlag(FeatureFlag.MENU_BITES_STORY)
    override fun isBitesFloatingButtonEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.BITES_FLOATING_BUTTON)

    override fun isHomeLogoSplashHeaderKwEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.HOME_LOGO_SPLASH_HEADER_KW_ENABLED)

    override fun isBgNationalDayHeaderEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.BG_NATIONAL_DAY_HEADER)

    override fun isHomeLogoSplashHeaderKsaEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.HOME_LOGO_SPLASH_HEADER_KSA_ENABLED)

    override fun isHomeLogoSplashHeaderBhEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.HOME_LOGO_SPLASH_HEADER_BH_ENABLED)

    override fun isMissingItemsEnabled(): Boolean? = evaluateFlag(FeatureFlag.MISSING_ITEMS)
    override fun isAdjustEnabled(): Boolean? = evaluateFlag(FeatureFlag.ADJUST)
    override fun isDataDogEnabled(): Boolean? = evaluateFlag(FeatureFlag.DATA_DOG)

    override fun isHomeRestaurantsListFiltersEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.ADD_HOME_RESTAURANTS_LIST_FILTERS)

    override fun isNestedVariantsEnabled(): Boolean? = evaluateFlag(FeatureFlag.NESTED_VARIANTS)

    override fun isAndroidPaymentV2Enabled(): Boolean? =
        evaluateFlag(FeatureFlag.IS_ANDROID_PAYMENT_V2_ENABLED)

    /**
     * Unlike the flag queries, nothing here catches exceptions, so a failed cast or an error from
     * fetchFeatures reaches the caller. runBlocking holds the calling thread until fetchFeatures
     * returns on flagRepository.ioDispatcher.
     */
    override fun getNewFeaturesAvailability(): EnabledNewFeatures {
        val flagRepository = repository as ExperimentFeatureFlagRepository
        return runBlocking(flagRepository.ioDispatcher) {
            flagRepository.fetchFeatures()
        }
    }

    /**
     * This method and isNewFavoriteOrdersEnabled read separate constants, FAVOURITE_ORDERS and
     * NEW_FAVORITE_ORDERS, so the two can return different answers.
     */
    override fun isFavouriteOrdersEnabled(): Boolean? = evaluateFlag(FeatureFlag.FAVOURITE_ORDERS)
    override fun isZendeskEnabled(): Boolean? = evaluateFlag(FeatureFlag.ZENDESK)
    override fun isZendeskV2Enabled(): Boolean? = evaluateFlag(FeatureFlag.ZENDESK_V2)
    override fun isCancelOrderEnabled(): Boolean? = evaluateFlag(FeatureFlag.CANCEL_ORDER)

    override fun isOrderDetailsCompressedEnabled() =
        evaluateFlag(FeatureFlag.ORDER_DETAILS_COMPRESSED)

    override fun isPayByTamaraEnabled(): Boolean? = evaluateFlag(FeatureFlag.PAY_BY_TAMARA)

    override fun isBitesTabEnabled(): Boolean? = evaluateFlag(FeatureFlag.BITES_TAB)
    override fun isBitesLikeFeatureEnabled(): Boolean? = evaluateFlag(FeatureFlag.BITES_LIKE_BUTTON)
    override fun isBitesWatermarkEnabled(): Boolean? = evaluateFlag(FeatureFlag.BITES_WATERMARK)

    override fun isSearchNearestRestaurantsV2Enabled(): Boolean? =
        evaluateFlag(FeatureFlag.SEARCH_NEAREST_RESTAURANTS_V2)

    override fun isGetAddressFormEnabled(): Boolean? = evaluateFlag(FeatureFlag.GET_ADDRESS_FORM)

    /**
     * canShareMenuItem, isLogCustomerData and trackOrderPlacedEvent do not follow the is...Enabled
     * naming, but they read their flags the same way through evaluateFlag.
     */
    override fun canShareMenuItem(): Boolean? = evaluateFlag(FeatureFlag.IS_SHARE_MENU_ITEM_ENABLED)

    override fun isRestrictedItemEnabled(): Boolean? = evaluateFlag(FeatureFlag.RESTRICTED_ITEM)

    override fun isAddCardEnabled(): Boolean? = evaluateFlag(FeatureFlag.ADD_CARD)
    override fun isAddCreditEnabled(): Boolean? = evaluateFlag(FeatureFlag.ADD_CREDIT)
    override fun isRemoteCartEnabled(): Boolean? = evaluateFlag(FeatureFlag.REMOTE_CART)
    override fun isMinimumOfferAndOrderEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.MINIMUM_OFFER_AND_ORDER)

    override fun isPlaceOrderGracePeriodEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.PLACE_ORDER_GRACE_PERIOD)

    override fun isLoyaltyProgramEnabled(): Boolean? = evaluateFlag(FeatureFlag.LOYALTY_PROGRAM)

    override fun isRatingAppPopupEnabled(): Boolean? = evaluateFlag(FeatureFlag.RATING_APP_POPUP)

    override fun isPartnerDeliveryWalletEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.PARTNER_DELIVERY_WALLET)

    override fun isAdTechEventsAnalyticsEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.IS_AD_TECH_EVENTS_ANALYTICS_ENABLED)

    override fun isDriverTipsEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.DRIVER_TIPS)

    override fun isSpecialBannerHomePageEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.IS_SPECIAL_BANNER_HOME_PAGE_ENABLED)

    override fun isPrimeEnabled(): Boolean? = evaluateFlag(FeatureFlag.PRIME)
    override fun isSearchOrdersEnabled(): Boolean? = evaluateFlag(FeatureFlag.SEARCH_ORDERS)
    override fun isPrimeRecurringEnabled(): Boolean? = evaluateFlag(FeatureFlag.PRIME_RECURRING)
    override fun isPrimeGiftEnabled(): Boolean? = evaluateFlag(FeatureFlag.PRIME_GIFT)
    override fun isPrimeExtendEnabled(): Boolean? = evaluateFlag(FeatureFlag.PRIME_EXTEND)
    override fun isPrimeVoucherEnabled(): Boolean? = evaluateFlag(FeatureFlag.PRIME_VOUCHER)
    override fun isPrimeV2Enabled(): Boolean? = evaluateFlag(FeatureFlag.ANDROID_PRIME_V2)
    override fun isPikVerticalTabEnabled(): Boolean? = evaluateFlag(FeatureFlag.IS_PIK_VERTICAL_TAB_ENABLED)
    override fun isPikAttributeGroupEnabled(): Boolean? = evaluateFlag(FeatureFlag.PIK_ATTRIBUTE_GROUP)
    override fun isDriverDetailsEnabled(): Boolean? = evaluateFlag(FeatureFlag.DRIVER_DETAILS)

    override fun isGlobalSearchEnabled(): Boolean? = evaluateFlag(FeatureFlag.GLOBAL_SEARCH_SHOPS)

    override fun isSamsungPayEnabled(): Boolean? = evaluateFlag(FeatureFlag.SAMSUNG_PAY)

    override fun isLogCustomerData(): Boolean? = evaluateFlag(FeatureFlag.LOG_CUSTOMER_DATA)
    override fun isBrazeEnabled(): Boolean? = evaluateFlag(FeatureFlag.BRAZE)

    override fun trackOrderPlacedEvent(): Boolean? =
        evaluateFlag(FeatureFlag.TRACK_ORDER_PLACED_EVENT)

    override fun isReorderFromHistoryEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.REORDER_FROM_HISTORY)

    override fun isProvidersEarnEnabled(): Boolean? = evaluateFlag(FeatureFlag.PROVIDERS_EARN)
    override fun isProvidersEarnV2Enabled(): Boolean? = evaluateFlag(FeatureFlag.PROVIDERS_EARN_V2)

    override fun isEidAdhaSplashEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.IS_EID_ADHA_SPLASH_ENABLED)

    override fun isItemDiscountEnabled(): Boolean? = evaluateFlag(FeatureFlag.ITEM_DISCOUNT)
    override fun isItemPreparationTimeEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.ITEM_PREPARATION_TIME)

    override fun isPayWithWalletEnabled(): Boolean? = evaluateFlag(FeatureFlag.PAY_WITH_WALLET)
    override fun isReorderRejectedOrdersEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.REORDER_REJECTED_ORDERS)

    override fun isMyNewOrdersEnabled(): Boolean? = evaluateFlag(FeatureFlag.MY_NEW_ORDERS)
    override fun isShareCartEnabled(): Boolean? = evaluateFlag(FeatureFlag.SHARE_CART)

    override fun isEoyEnabled(): Boolean? = evaluateFlag(FeatureFlag.EOY)
    override fun isUpdateContactEnabled(): Boolean? = evaluateFlag(FeatureFlag.UPDATE_CONTACT)

    override fun isNewRiyalFontEnabled(): Boolean? = evaluateFlag(FeatureFlag.IS_NEW_RIYAL_FONT_ENABLE)
    override fun isTransferWalletOtpEnabled() = evaluateFlag(FeatureFlag.TRANSFER_WALLET_OTP)

    override fun isFoundingDayHeaderEnabled(): Boolean? =
        evaluateFlag(FeatureFlag.FOUNDING_DAY_HEADER)

    override fun isLoginV2Enabled() = evaluateFlag(FeatureFlag.LOGIN_V2)

    // Reads the locally stored flag; a missing flag or any failure yields null.
    private fun evaluateFlag(featureFlag: FeatureFlag): Boolean? {
        // The store is queried with the constant's key string. Two constants sharing a key would
        // read the same stored flag.
        val key = featureFlag.key
        // This cast sits outside runCatching. A repository that is not an
        // ExperimentFeatureFlagRepository therefore throws to the caller instead of yielding null.
        val flagRepository = repository as ExperimentFeatureFlagRepository
        return runCatching {
            // A flagStore of another type throws ClassCastException here. Because this is inside
            // runCatching, it is caught below and turned into null.
            val localDataSource = flagRepository.flagStore as DataStoreFlagRepository
            // runBlocking bridges the suspending getFlag into this plain function. The calling
            // thread waits while the read runs on the store's ioDispatcher.
            val localFlag = runBlocking(localDataSource.ioDispatcher) {
                localDataSource.getFlag(key)
            }
            // Only value is read, and the stored remoteValue is ignored. For a flag written
            // through toLocalFlag, a DefaultFlagType domain value was stored as EnabledFlagValue
            // and reads back true. FeatureFlagRemoteValueFalse reads back false, and a
            // BooleanFlagType carrying false reads back false through FeatureFlagValueCustom.
            when (val value = localFlag?.value) {
                is DisabledFlagValue -> false
                is EnabledFlagValue -> true
                is FeatureFlagValueCustom -> value.value
                // A key with no stored flag ends up here as null, without going through the error
                // path.
                null -> null
            }
        }.getOrElse { error ->
            Timber.e(error)
            // runCatching also catches coroutine cancellation and any store error. After Timber
            // logs the error, null is returned, so callers see a failure exactly as they would a
            // missing flag.
            null
        }
    }

    /**
     * Suspends until the block built from FlagsCollectionCoroutine with this instance finishes on
     * ioDispatcher. It is the only method here that does not block a thread while it waits.
     */
    override suspend fun fetchRemoteFlags() {
        withContext(ioDispatcher, FlagsCollectionCoroutine(this))
    }
}
