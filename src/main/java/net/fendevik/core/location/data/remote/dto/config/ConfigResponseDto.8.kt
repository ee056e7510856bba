/*
 * Holds the app configuration JSON as decoded by kotlinx.serialization into one flat object of
 * optional settings, text in paired Arabic and English variants, numeric limits, lists and two
 * nested objects. Every property has a null default, so a key that is missing from the payload
 * decodes to null and does not fail the decoding. Keys that differ from the Kotlin names are
 * mapped with SerialName, and the rest must match the property names exactly. No accessors are
 * shown, so within this class the values can only be read back through the hand-written toString.
 */
package net.fendevik.core.location.data.remote.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable generates the serializer from the primary constructor, so every constructor
 * property is a JSON field, private ones included. The nested OnlineShopDto and ConfigItemDto must
 * have serializers too, or this class will not compile. Each nullable type accepts an explicit
 * JSON null as well as an absent key. In hubList and onlineShops the elements are nullable too, so
 * a list such as ["a", null] decodes with the null kept in place. Key matching is case sensitive:
 * "gameEnabledv2" fills gameEnabledV2 and "madacardEnabled" fills madaCardEnabled, but
 * "gameEnabledV2" would not fill it. The upper-case REQUIRED_ANDROID_VERSION and
 * OPTIONAL_ANDROID_VERSION keys decode as Double, so a value such as 5.2 is kept with its
 * fraction.
 */
@Serializable
class ConfigResponseDto constructor(
    @SerialName("about-ar")
    private val aboutAr: String? = null,
    @SerialName("about-en")
    private val aboutEn: String? = null,
    private val applePayEnabled: Boolean? = null,
    @SerialName("candismiss")
    private val canDismiss: Boolean? = null,
    private val chattingWithSupportEnabled:Boolean? = null,
    @SerialName("contact-phone")
    private val contactPhone:String? = null,
    private val countryCode: String? = null,
    private val customDesignEvent:String? = null,
    private val customPhoneNumberEnabled :Boolean? = null,
    private val customerWalletEnabled:Boolean? = null,
    private val digitalCuisines:List<Int>? = null,
    private val disableComments:List<Int>? = null,
    @SerialName("event_delivery_enabled")
    private val eventDeliveryEnabled: Boolean? = null,
    @SerialName("event_pickup_enabled")
    private val eventPickupEnabled: Boolean? = null,
    @SerialName("gameEnabledv2")
    private val gameEnabledV2: Boolean? = null,
    private val hidingChatPercentage: Int? = null,
    private val hubList: List<String?>? = null,
    private val isAlexaEnabled: Boolean? = null,
    private val isItemSearchEnabled: Boolean? = null,
    private val isOnlyApplePay: Boolean? = null,
    private val isOnlyOneCartIdForEachCart: Boolean? = null,
    private val isPrimeEnabled:Boolean? = null,
    private val isSpecialStoreUIEnabled: Boolean? = null,
    @SerialName("madacardEnabled")
    private val madaCardEnabled: Boolean? = null,
    @SerialName("madacardEnabledNew")
    private val madaCardEnabledNew: Boolean? = null,
    private val maxDeliveryPriceWithNoWarning: Double? = null,
    @SerialName("minimumPrimeOrderPrompt-ar")
    private val minimumPrimeOrderPromptAr: String? = null,
    @SerialName("minimumPrimeOrderPrompt-en")
    private val minimumPrimeOrderPromptEn: String? = null,
    private val minimumPrimeOrderValue: Double? = null,
    private val offerEnabled: Boolean? = null,
    private val onlineShops: List<OnlineShopDto?>? = null,
    private val paymentMethodsEnabled: String? = null,
    private val priceWarningEnabled: Boolean? = null,
    @SerialName("prime-contact-phone")
    private val primeContactPhone: String? = null,
    @SerialName("privacy-ar")
    private val privacyAr: String? = null,
    @SerialName("privacy-en")
    private val privacyEn: String? = null,
    private val qor3aEnabled:Boolean? = null,
    private val qor3aRange: Int? = null,
    private val remainingTimeActive: Boolean? = null,
    private val reportIssues : Boolean? = null,
    private val reportIssuesAgeMinutes: Int? = null,
    private val saudiPostEnabled: Boolean? = null,
    private val scheduleOrderEnabled: Boolean? = null,
    private val sharedCartEnabled: Boolean? = null,
    private val showEventSplash: Boolean? = null,
    private val showOrderHistory:Boolean? = null,
    private val stc5GEnabled:Boolean? = null,
    @SerialName("tin-ar")
    private val tinAr: String? = null,
    @SerialName("tin-en")
    private val tinEn: String? = null,
    @SerialName("tin-owner-ar")
    private val tinOwnerAr: String? = null,
    @SerialName("tin-owner-en")
    private val tinOwnerEn: String? = null,
    private val useHyperPay: Boolean? = null,
    private val usePrayerService:Boolean? = null,
    private val version: Int? = null,
    private val visibleVat: Int? = null,
    private val calculatedResVisibilityEnabled: Boolean? = null,
    private val restaurantWaitingTime:Long? = null,
    private val closingSoonMinute: Long? = null,
    private val nationalDay22: Boolean? = null,
    private val leap: Boolean? = null,
    @SerialName("REQUIRED_ANDROID_VERSION")
    private val requiredAndroidVersion: Double? = null,
    @SerialName("OPTIONAL_ANDROID_VERSION")
    private val optionalAndroidVersion: Double? = null,
    @SerialName("zibdaURL")
    private val zibdaUrl : String? = null,
    private val shortVideosTitleEn: String? = null,
    private val shortVideosTitleAr: String? = null,
    @SerialName("beneficiary-rights")
    private val beneficiaryRights: ConfigItemDto? = null,
    @SerialName("noon_terms_conditions_ar")
    private val noonTermsConditionsAr: String? = null,
    @SerialName("noon_terms_conditions_en")
    private val noonTermsConditionsEn: String? = null,
    @SerialName("noon_customer_service_deeplink")
    private val noonCustomerServiceDeeplink: String? = null,
    private val eventCollectionIntervalInSeconds: Long? = null,
    private val impressionVerticalScrollingVelocity: Long? = null,
    private val impressionHorizontalScrollingVelocity: Long? = null,
    private val impressionMinimumViewInMilliSeconds: Long? = null,



    ) {
    // The class is not a data class, so Kotlin generates no toString, equals or hashCode for it.
    // This override lists the fields by hand, in constructor order. A property added to the
    // constructor will not show up here until it is also added to this string, and two instances
    // with equal values still compare unequal.
    override fun toString(): String {
        // Each value goes through string templates, so an absent field prints the word null, lists
        // print in their standard bracket form, and the nested DTOs print with their own toString.
        // For example, decoding {"about-en":"Hi","version":3} gives a string that begins
        // ConfigResponseDto(aboutAr=null, aboutEn=Hi, and contains version=3, while every other
        // field reads null.
        return "ConfigResponseDto(aboutAr=$aboutAr, aboutEn=$aboutEn, applePayEnabled=$applePayEnabled, canDismiss=$canDismiss, chattingWithSupportEnabled=$chattingWithSupportEnabled, contactPhone=$contactPhone, countryCode=$countryCode, customDesignEvent=$customDesignEvent, customPhoneNumberEnabled=$customPhoneNumberEnabled, customerWalletEnabled=$customerWalletEnabled, digitalCuisines=$digitalCuisines, disableComments=$disableComments, eventDeliveryEnabled=$eventDeliveryEnabled, eventPickupEnabled=$eventPickupEnabled, gameEnabledV2=$gameEnabledV2, hidingChatPercentage=$hidingChatPercentage, hubList=$hubList, isAlexaEnabled=$isAlexaEnabled, isItemSearchEnabled=$isItemSearchEnabled, isOnlyApplePay=$isOnlyApplePay, isOnlyOneCartIdForEachCart=$isOnlyOneCartIdForEachCart, isPrimeEnabled=$isPrimeEnabled, isSpecialStoreUIEnabled=$isSpecialStoreUIEnabled, madaCardEnabled=$madaCardEnabled, madaCardEnabledNew=$madaCardEnabledNew, maxDeliveryPriceWithNoWarning=$maxDeliveryPriceWithNoWarning, minimumPrimeOrderPromptAr=$minimumPrimeOrderPromptAr, minimumPrimeOrderPromptEn=$minimumPrimeOrderPromptEn, minimumPrimeOrderValue=$minimumPrimeOrderValue, offerEnabled=$offerEnabled, onlineShops=$onlineShops, paymentMethodsEnabled=$paymentMethodsEnabled, priceWarningEnabled=$priceWarningEnabled, primeContactPhone=$primeContactPhone, privacyAr=$privacyAr, privacyEn=$privacyEn, qor3aEnabled=$qor3aEnabled, qor3aRange=$qor3aRange, remainingTimeActive=$remainingTimeActive, reportIssues=$reportIssues, reportIssuesAgeMinutes=$reportIssuesAgeMinutes, saudiPostEnabled=$saudiPostEnabled, scheduleOrderEnabled=$scheduleOrderEnabled, sharedCartEnabled=$sharedCartEnabled, showEventSplash=$showEventSplash, showOrderHistory=$showOrderHistory, stc5GEnabled=$stc5GEnabled, tinAr=$tinAr, tinEn=$tinEn, tinOwnerAr=$tinOwnerAr, tinOwnerEn=$tinOwnerEn, useHyperPay=$useHyperPay, usePrayerService=$usePrayerService, version=$version, visibleVat=$visibleVat, calculatedResVisibilityEnabled=$calculatedResVisibilityEnabled, restaurantWaitingTime=$restaurantWaitingTime, closingSoonMinute=$closingSoonMinute, nationalDay22=$nationalDay22, leap=$leap, requiredAndroidVersion=$requiredAndroidVersion, optionalAndroidVersion=$optionalAndroidVersion, zibdaUrl=$zibdaUrl, shortVideosTitleEn=$shortVideosTitleEn, shortVideosTitleAr=$shortVideosTitleAr, beneficiaryRights=$beneficiaryRights, noonTermsConditionsAr=$noonTermsConditionsAr, noonTermsConditionsEn=$noonTermsConditionsEn, noonCustomerServiceDeeplink=$noonCustomerServiceDeeplink, eventCollectionIntervalInSeconds=$eventCollectionIntervalInSeconds, impressionVerticalScrollingVelocity=$impressionVerticalScrollingVelocity, impressionHorizontalScrollingVelocity=$impressionHorizontalScrollingVelocity, impressionMinimumViewInMilliSeconds=$impressionMinimumViewInMilliSeconds)"
    }


}
