/*
 * Fetches the app configuration for a coordinate from the remote source and, when one arrives,
 * replaces the locally stored configuration with it. The previously stored config, the installed
 * version name and the user are each read by taking only the first value of their flows. A change
 * of country clears the saved payment method before the new config is saved. After the save, the
 * user's prime flag is sent to analytics and a country id is saved for the user. The flow emits a
 * single Boolean telling whether a remote config was received.
 */
package net.fendevik.core.location.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import net.fendevik.core.cache.data.local.data.config.ConfigItem
import net.fendevik.core.cache.data.local.data.config.FendevikConfig
import net.fendevik.core.common.extensions.extractDoubleValue

internal fun LocationRepositoryImpl.configRefreshFlow(lat: Double, lng: Double): Flow<Boolean> =
    flow {
        val config = remoteSource.getAppConfig(lat, lng)
        // The stored config is read before saving so its country code can be compared with the new
        // one; with nothing stored it is null, and any non-null new country code then counts as a
        // change.
        val currentConfig = configSource.getConfig().firstOrNull()
        // A null remote config leaves every local source untouched and the flow emits false.
        if (config != null) {
            // A missing version name becomes an empty string before it is compared against the
            // required and optional Android versions below.
            val appVersion = userSource.getVersionName().firstOrNull().orEmpty()
            if (config.countryCode != currentConfig?.countryCode)
                // Runs only when the country codes differ, for example stored KW and new BH, and
                // always before the new config replaces the stored one.
                paymentMethodSource.clearPaymentMethod()
            // The config's countryId comes from its own code-to-id table, where any code other
            // than BH or KW gets the same fallback value.
            configSource.saveConfig(
                FendevikConfig(
                    restaurantWaitingTime = config.restaurantWaitingTime ,
                    // The countdown after placing an order reads the restaurant's waiting time
                    // under this name, as a length in milliseconds.
                    countdownStartTime = config.restaurantWaitingTime,
                    countryCode = config.countryCode,
                    countryId = when (config.countryCode) {
                        "BH" -> "17"
                        "KW" -> "116"
                        else -> "193"
                    },
                    closingSoonMinute = config.closingSoonMinute,
                    maxDeliveryPriceWithNoWarning = config.maxDeliveryPriceWithNoWarning,
                    privacyAr = config.privacyAr,
                    privacyEn = config.privacyEn,
                    isPrimeEnabled = config.isPrimeEnabled,
                    primeContactPhone = config.primeContactPhone,
                    contactPhone = config.contactPhone,
                    aboutAr = config.aboutAr,
                    aboutEn = config.aboutEn,
                    customPhoneNumberEnabled = config.customPhoneNumberEnabled,
                    requiredUpdate = appVersion.extractDoubleValue() ?: 0.0 < (config.requiredAndroidVersion
                        ?: 0.0),
                    optionalUpdate = appVersion.extractDoubleValue() ?: 0.0 < (config.optionalAndroidVersion
                        ?: 0.0),
                    optionalVersion = config.optionalAndroidVersion ?: 0.0,
                    leap = config.leap,
                    eventCollectionIntervalInSeconds = config.eventCollectionIntervalInSeconds,
                    zibdaUrl = config.zibdaUrl,
                    shortVideosTitleAr = config.shortVideosTitleAr,
                    shortVideosTitleEn = config.shortVideosTitleEn,
                    beneficiaryRights = config.beneficiaryRights?.let {
                        // A missing url or English title becomes an empty string, while the Arabic
                        // title is passed on as is; with no beneficiary rights the field stays
                        // null.
                        ConfigItem(
                            url = it.url.orEmpty(),
                            titleEn = it.titleEn.orEmpty(),
                            titleAr = it.titleAr,
                        )
                    },
                    noonTermsConditionsAr = config.noonTermsConditionsAr,
                    noonTermsConditionsEn = config.noonTermsConditionsEn,
                    noonCustomerServiceDeeplink = config.noonCustomerServiceDeeplink,
                    impressionVerticalScrollingVelocity = config.impressionVerticalScrollingVelocity,
                    impressionHorizontalScrollingVelocity = config.impressionHorizontalScrollingVelocity,
                    impressionMinimumViewInMilliSeconds = config.impressionMinimumViewInMilliSeconds,
                ),
            )
            val user = userSource.getUser().firstOrNull()
            // Without a stored user, isPrime is sent as false.
            analytics.setUserProperty("isPrime", user?.isPrime ?: false)
            // This table differs from the one used for the config's countryId, so the same country
            // code stores different ids in the two places.
            userSource.saveCountryId(
                countryId = when (config.countryCode) {
                    "BH" -> "20"
                    "KW" -> "114"
                    else -> "2"
                }
            )
        }
        // Emits exactly once per collection.
        emit(config != null)
    }
