/*
 * Describes the shape of a configuration payload that kotlinx.serialization decodes into a single
 * object, and defines when two such objects count as equal. Every property is nullable and
 * private, so within this class the only reader of the values is the hand-written equals, which
 * walks all of them in declaration order. Nested values come from ConfigItemDto and OnlineShopDto,
 * and the equality of those types decides how their fields compare. No call order is required: an
 * instance is complete once constructed, and its properties are val and cannot be reassigned.
 */
package net.fendevik.core.location.data.remote.dto.config

import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates a serializer whose JSON keys are exactly the constructor
 * parameter names, since none carries a rename annotation, and it encodes and decodes private
 * properties as well. No parameter has a default value, so a key missing from the input makes
 * decoding fail even though the type is nullable, unless the Json instance is configured with
 * explicitNulls = false. An explicit JSON null decodes to null. Because equals is written by hand,
 * the compiler still generates hashCode and toString for this data class over the same constructor
 * properties.
 */
@Serializable
data class ConfigResponseDto(
    private val aboutAr: String?,
    private val aboutEn: String?,
    private val applePayEnabled: Boolean?,
    private val canDismiss: Boolean?,
    private val chattingWithSupportEnabled: Boolean?,
    private val contactPhone: String?,
    private val countryCode: String?,
    private val customDesignEvent: String?,
    private val customPhoneNumberEnabled: Boolean?,
    private val customerWalletEnabled: Boolean?,
    private val digitalCuisines: List<Int>?,
    private val disableComments: List<Int>?,
    private val eventDeliveryEnabled: Boolean?,
    private val eventPickupEnabled: Boolean?,
    private val gameEnabledV2: Boolean?,
    private val hidingChatPercentage: Int?,
    private val hubList: List<String>?,
    private val isAlexaEnabled: Boolean?,
    private val isItemSearchEnabled: Boolean?,
    private val isOnlyApplePay: Boolean?,
    private val isOnlyOneCartIdForEachCart: Boolean?,
    private val isPrimeEnabled: Boolean?,
    private val isSpecialStoreUIEnabled: Boolean?,
    private val madaCardEnabled: Boolean?,
    private val madaCardEnabledNew: Boolean?,
    private val maxDeliveryPriceWithNoWarning: Double?,
    private val minimumPrimeOrderPromptAr: String?,
    private val minimumPrimeOrderPromptEn: String?,
    private val minimumPrimeOrderValue: Double?,
    private val offerEnabled: Boolean?,
    private val onlineShops: List<OnlineShopDto>?,
    private val paymentMethodsEnabled: String?,
    private val priceWarningEnabled: Boolean?,
    private val primeContactPhone: String?,
    private val privacyAr: String?,
    private val privacyEn: String?,
    private val qor3aEnabled: Boolean?,
    private val qor3aRange: Int?,
    private val remainingTimeActive: Boolean?,
    private val reportIssues: Boolean?,
    private val reportIssuesAgeMinutes: Int?,
    private val saudiPostEnabled: Boolean?,
    private val scheduleOrderEnabled: Boolean?,
    private val sharedCartEnabled: Boolean?,
    private val showEventSplash: Boolean?,
    private val showOrderHistory: Boolean?,
    private val stc5GEnabled: Boolean?,
    private val tinAr: String?,
    private val tinEn: String?,
    private val tinOwnerAr: String?,
    private val tinOwnerEn: String?,
    private val useHyperPay: Boolean?,
    private val usePrayerService: Boolean?,
    private val version: Int?,
    private val visibleVat: Int?,
    private val calculatedResVisibilityEnabled: Boolean?,
    private val restaurantWaitingTime: Long?,
    private val closingSoonMinute: Long?,
    private val nationalDay22: Boolean?,
    private val leap: Boolean?,
    private val requiredAndroidVersion: Double?,
    private val optionalAndroidVersion: Double?,
    private val zibdaUrl: String?,
    private val shortVideosTitleEn: String?,
    private val shortVideosTitleAr: String?,
    private val beneficiaryRights: ConfigItemDto?,
    private val noonTermsConditionsAr: String?,
    private val noonTermsConditionsEn: String?,
    private val noonCustomerServiceDeeplink: String?,
    private val eventCollectionIntervalInSeconds: Long?,
    private val impressionVerticalScrollingVelocity: Long?,
    private val impressionHorizontalScrollingVelocity: Long?,
    private val impressionMinimumViewInMilliSeconds: Long?
) {

    // Replaces the generated equality with a property-by-property check joined by &&. Evaluation
    // stops at the first differing property, so the order of the terms affects only how much work
    // is done, not the result. Each term treats null as equal only to null: applePayEnabled being
    // null on one side and false on the other makes the objects unequal. List fields such as
    // digitalCuisines compare by size and then by elements in order, so [1, 2] differs from [2,
    // 1], and null differs from an empty list.
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: the same reference is equal to itself, and this returns true without
        // reading any of the seventy-plus properties.
        if (this === other) return true
        // The is check rejects both null and every other type. The smart cast it produces lets the
        // terms below read other's private properties, since Kotlin privacy applies per class
        // rather than per instance. With boxed comparison of the Double terms, two NaN values
        // compare as equal while 0.0 and -0.0 compare as unequal, the reverse of a plain == on
        // Double?. The onlineShops and beneficiaryRights terms defer to the equals of their
        // element and item types.
        if (other !is ConfigResponseDto) return false

        // Doubles are compared as boxed objects (Double.equals), not with IEEE 754 semantics.
        return aboutAr == other.aboutAr &&
                aboutEn == other.aboutEn &&
                applePayEnabled == other.applePayEnabled &&
                canDismiss == other.canDismiss &&
                chattingWithSupportEnabled == other.chattingWithSupportEnabled &&
                contactPhone == other.contactPhone &&
                countryCode == other.countryCode &&
                customDesignEvent == other.customDesignEvent &&
                customPhoneNumberEnabled == other.customPhoneNumberEnabled &&
                customerWalletEnabled == other.customerWalletEnabled &&
                digitalCuisines == other.digitalCuisines &&
                disableComments == other.disableComments &&
                eventDeliveryEnabled == other.eventDeliveryEnabled &&
                eventPickupEnabled == other.eventPickupEnabled &&
                gameEnabledV2 == other.gameEnabledV2 &&
                hidingChatPercentage == other.hidingChatPercentage &&
                hubList == other.hubList &&
                isAlexaEnabled == other.isAlexaEnabled &&
                isItemSearchEnabled == other.isItemSearchEnabled &&
                isOnlyApplePay == other.isOnlyApplePay &&
                isOnlyOneCartIdForEachCart == other.isOnlyOneCartIdForEachCart &&
                isPrimeEnabled == other.isPrimeEnabled &&
                isSpecialStoreUIEnabled == other.isSpecialStoreUIEnabled &&
                madaCardEnabled == other.madaCardEnabled &&
                madaCardEnabledNew == other.madaCardEnabledNew &&
                (maxDeliveryPriceWithNoWarning as Any?) == (other.maxDeliveryPriceWithNoWarning as Any?) &&
                minimumPrimeOrderPromptAr == other.minimumPrimeOrderPromptAr &&
                minimumPrimeOrderPromptEn == other.minimumPrimeOrderPromptEn &&
                (minimumPrimeOrderValue as Any?) == (other.minimumPrimeOrderValue as Any?) &&
                offerEnabled == other.offerEnabled &&
                onlineShops == other.onlineShops &&
                paymentMethodsEnabled == other.paymentMethodsEnabled &&
                priceWarningEnabled == other.priceWarningEnabled &&
                primeContactPhone == other.primeContactPhone &&
                privacyAr == other.privacyAr &&
                privacyEn == other.privacyEn &&
                qor3aEnabled == other.qor3aEnabled &&
                qor3aRange == other.qor3aRange &&
                remainingTimeActive == other.remainingTimeActive &&
                reportIssues == other.reportIssues &&
                reportIssuesAgeMinutes == other.reportIssuesAgeMinutes &&
                saudiPostEnabled == other.saudiPostEnabled &&
                scheduleOrderEnabled == other.scheduleOrderEnabled &&
                sharedCartEnabled == other.sharedCartEnabled &&
                showEventSplash == other.showEventSplash &&
                showOrderHistory == other.showOrderHistory &&
                stc5GEnabled == other.stc5GEnabled &&
                tinAr == other.tinAr &&
                tinEn == other.tinEn &&
                tinOwnerAr == other.tinOwnerAr &&
                tinOwnerEn == other.tinOwnerEn &&
                useHyperPay == other.useHyperPay &&
                usePrayerService == other.usePrayerService &&
                version == other.version &&
                visibleVat == other.visibleVat &&
                calculatedResVisibilityEnabled == other.calculatedResVisibilityEnabled &&
                restaurantWaitingTime == other.restaurantWaitingTime &&
                closingSoonMinute == other.closingSoonMinute &&
                nationalDay22 == other.nationalDay22 &&
                leap == other.leap &&
                (requiredAndroidVersion as Any?) == (other.requiredAndroidVersion as Any?) &&
                (optionalAndroidVersion as Any?) == (other.optionalAndroidVersion as Any?) &&
                zibdaUrl == other.zibdaUrl &&
                shortVideosTitleEn == other.shortVideosTitleEn &&
                shortVideosTitleAr == other.shortVideosTitleAr &&
                beneficiaryRights == other.beneficiaryRights &&
                noonTermsConditionsAr == other.noonTermsConditionsAr &&
                noonTermsConditionsEn == other.noonTermsConditionsEn &&
                noonCustomerServiceDeeplink == other.noonCustomerServiceDeeplink &&
                eventCollectionIntervalInSeconds == other.eventCollectionIntervalInSeconds &&
                impressionVerticalScrollingVelocity == other.impressionVerticalScrollingVelocity &&
                impressionHorizontalScrollingVelocity == other.impressionHorizontalScrollingVelocity &&
                impressionMinimumViewInMilliSeconds == other.impressionMinimumViewInMilliSeconds
    }
}
