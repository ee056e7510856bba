/*
 * Describes the JSON shape of a remote configuration response so that kotlinx.serialization can
 * decode it into one immutable value object. Each constructor property is bound to a JSON key
 * through @SerialName, so the Kotlin name and the wire key can differ, as when game_enabled is
 * read into gameEnabledV2 or range_for_water_margin into qor3aRange. Every property is nullable
 * and defaults to null, which lets a response omit any key, or send it as null, and still decode.
 * Nested values are handed to the serializers of OnlineShopDto and ConfigItemDto, and list keys
 * decode into Kotlin lists of the declared element type. Callers therefore have to null-check, or
 * supply a fallback for, every field they read.
 */
package net.fendevik.core.location.data.remote.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigResponseDto(

    @SerialName("who_we_are_ar")
    val aboutAr: String? = null,

    @SerialName("who_we_are_en")
    val aboutEn: String? = null,

    @SerialName("apple_pay_enabled")
    val applePayEnabled: Boolean? = null,

    @SerialName("can_dismiss")
    val canDismiss: Boolean? = null,

    @SerialName("chatting_with_support_enabled")
    val chattingWithSupportEnabled: Boolean? = null,

    @SerialName("contact_phone")
    val contactPhone: String? = null,

    @SerialName("country_code")
    val countryCode: String? = null,

    @SerialName("customDesignEvent")
    val customDesignEvent: String? = null,

    @SerialName("customPhoneNumberEnabled")
    val customPhoneNumberEnabled: Boolean? = null,

    @SerialName("customer_wallet_enabled")
    val customerWalletEnabled: Boolean? = null,

    @SerialName("digital_cuisines_ids")
    val digitalCuisines: List<Int>? = null,

    @SerialName("disable_comments")
    val disableComments: List<Int>? = null,

    @SerialName("event_delivery_enabled")
    val eventDeliveryEnabled: Boolean? = null,

    @SerialName("event_pickup_enabled")
    val eventPickupEnabled: Boolean? = null,

    @SerialName("game_enabled")
    val gameEnabledV2: Boolean? = null,

    @SerialName("hiding_chat_percentage")
    val hidingChatPercentage: Int? = null,

    @SerialName("hub_list")
    val hubList: List<String>? = null,

    @SerialName("is_alexa_enabled")
    val isAlexaEnabled: Boolean? = null,

    @SerialName("is_item_search_enabled")
    val isItemSearchEnabled: Boolean? = null,

    @SerialName("is_only_apple_pay")
    val isOnlyApplePay: Boolean? = null,

    @SerialName("is_only_one_cart_id_for_each_cart")
    val isOnlyOneCartIdForEachCart: Boolean? = null,

    @SerialName("is_prime_enabled")
    val isPrimeEnabled: Boolean? = null,

    @SerialName("is_special_store_ui_enabled")
    val isSpecialStoreUIEnabled: Boolean? = null,

    @SerialName("mada_card_enabled")
    val madaCardEnabled: Boolean? = null,

    @SerialName("mada_card_enabled_new")
    val madaCardEnabledNew: Boolean? = null,

    @SerialName("max_delivery_price_warning_limit")
    val maxDeliveryPriceWithNoWarning: Double? = null,

    @SerialName("minimum_prime_order_prompt_ar")
    val minimumPrimeOrderPromptAr: String? = null,

    @SerialName("minimum_prime_order_prompt_en")
    val minimumPrimeOrderPromptEn: String? = null,

    @SerialName("minimum_prime_order_value")
    val minimumPrimeOrderValue: Double? = null,

    @SerialName("offer_enabled")
    val offerEnabled: Boolean? = null,

    @SerialName("online_shops")
    val onlineShops: List<OnlineShopDto>? = null,

    @SerialName("payment_methods")
    val paymentMethodsEnabled: String? = null,

    @SerialName("price_warning_enabled")
    val priceWarningEnabled: Boolean? = null,

    @SerialName("prime_contact_phone")
    val primeContactPhone: String? = null,

    @SerialName("privacy_ar")
    val privacyAr: String? = null,

    @SerialName("privacy_en")
    val privacyEn: String? = null,

    @SerialName("qor3a_enabled")
    val qor3aEnabled: Boolean? = null,

    @SerialName("range_for_water_margin")
    val qor3aRange: Int? = null,

    @SerialName("remaining_time_active")
    val remainingTimeActive: Boolean? = null,

    @SerialName("report_issues")
    val reportIssues: Boolean? = null,

    @SerialName("report_issues_age_minutes")
    val reportIssuesAgeMinutes: Int? = null,

    @SerialName("saudi_post_enabled")
    val saudiPostEnabled: Boolean? = null,

    @SerialName("schedule_order_enabled")
    val scheduleOrderEnabled: Boolean? = null,

    @SerialName("shared_cart_enabled")
    val sharedCartEnabled: Boolean? = null,

    @SerialName("show_event_splash")
    val showEventSplash: Boolean? = null,

    @SerialName("show_order_history")
    val showOrderHistory: Boolean? = null,

    @SerialName("stc_5g_enabled")
    val stc5GEnabled: Boolean? = null,

    @SerialName("tin_ar")
    val tinAr: String? = null,

    @SerialName("tin_en")
    val tinEn: String? = null,

    @SerialName("tin_owner_ar")
    val tinOwnerAr: String? = null,

    @SerialName("tin_owner_en")
    val tinOwnerEn: String? = null,

    @SerialName("use_hyperpay")
    val useHyperPay: Boolean? = null,

    @SerialName("use_prayer_service")
    val usePrayerService: Boolean? = null,

    @SerialName("version")
    val version: Int? = null,

    @SerialName("visible_vat")
    val visibleVat: Int? = null,

    @SerialName("calculated_restaurants_visibility_enabled")
    val calculatedResVisibilityEnabled: Boolean? = null,

    @SerialName("rest_wait_time_minutes")
    val restaurantWaitingTime: Long? = null,

    @SerialName("closing_soon_minutes")
    val closingSoonMinute: Long? = null,

    @SerialName("national_day_22")
    val nationalDay22: Boolean? = null,

    @SerialName("leap")
    val leap: Boolean? = null,

    @SerialName("android_required_version")
    val requiredAndroidVersion: Double? = null,

    @SerialName("android_optional_version")
    val optionalAndroidVersion: Double? = null,

    @SerialName("zibda_url_scheme")
    val zibdaUrl: String? = null,

    @SerialName("short_videos_title_en")
    val shortVideosTitleEn: String? = null,

    @SerialName("short_videos_title_ar")
    val shortVideosTitleAr: String? = null,

    @SerialName("beneficiary_rights")
    val beneficiaryRights: ConfigItemDto? = null,

    @SerialName("noon_terms_conditions_ar")
    val noonTermsConditionsAr: String? = null,

    @SerialName("noon_terms_conditions_en")
    val noonTermsConditionsEn: String? = null,

    @SerialName("noon_customer_service_deeplink")
    val noonCustomerServiceDeeplink: String? = null,

    /**
     * Tracking Configuration Key
     */
    @SerialName("event_collection_interval_in_seconds")
    val eventCollectionIntervalInSeconds: Long? = null,
    @SerialName("impression_vertical_scrolling_velocity")
    val impressionVerticalScrollingVelocity: Long? = null,
    @SerialName("impression_horizontal_scrolling_velocity")
    val impressionHorizontalScrollingVelocity: Long? = null,
    @SerialName("impression_minimum_view_in_milli_seconds")
    val impressionMinimumViewInMilliSeconds: Long? = null
)
