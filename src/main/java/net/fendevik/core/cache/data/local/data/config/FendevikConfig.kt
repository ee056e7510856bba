/*
 * Holds app-wide configuration values decoded with kotlinx.serialization, such as contact phones,
 * localized Arabic and English texts, update flags and impression thresholds. Every property is
 * nullable and defaults to null, so callers must handle an unset value.
 */
package net.fendevik.core.cache.data.local.data.config

import kotlinx.serialization.Serializable

/**
 * Because each constructor parameter has a default, the generated serializer treats every key as
 * optional, and any key absent from the input leaves that property null. The first group of
 * properties are vars and can be changed after decoding, while the later vals are fixed once
 * built. It is a plain class rather than a data class, so two instances compare by identity.
 */
@Serializable
class FendevikConfig(
    var restaurantWaitingTime: Long? = null,
    var countryCode: String? = null,
    var countryId: String? = null,
    var closingSoonMinute: Long? = null,
    var maxDeliveryPriceWithNoWarning: Double? = null,
    var privacyAr: String? = null,
    var privacyEn: String? = null,
    var isPrimeEnabled: Boolean? = null,
    var primeContactPhone: String? = null,
    var contactPhone: String? = null,
    var aboutAr: String? = null,
    var aboutEn: String? = null,
    var customPhoneNumberEnabled: Boolean? = null,
    var requiredUpdate: Boolean? = null,
    var optionalUpdate: Boolean? = null,
    var optionalVersion: Double? = null,
    var forceRefreshJwtToken: Boolean? = null,
    var didRecentlyLoggedIn: Boolean? = null,
    var countdownStartTime: Long? = null,
    var leap: Boolean? = null,
    var eventCollectionIntervalInSeconds: Long? = null,
    val zibdaUrl: String? = null,
    val shortVideosTitleAr: String? = null,
    val shortVideosTitleEn: String? = null,
    val beneficiaryRights: ConfigItem? = null,
    val joinUsAs: ConfigItem? = null,
    val noonTermsConditionsAr: String? = null,
    val noonTermsConditionsEn: String? = null,
    val noonCustomerServiceDeeplink: String? = null,
    val impressionVerticalScrollingVelocity: Long? = null,
    val impressionHorizontalScrollingVelocity: Long? = null,
    val impressionMinimumViewInMilliSeconds: Long? = null
)
