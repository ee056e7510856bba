/*
 * Builds the SDK's public API on top of the MinutesKit singleton. It reads the host's locale and
 * builds a MinutesConfig whose callbacks send country, language, address and login requests to the
 * host's provider. It then launches MinutesKit with that config and returns an implementation of
 * the API. Calling build() launches MinutesKit before the API object exists. The implementation
 * hands each call either to MinutesKit or to the provider stored in the config.
 */
package com.evbedex.minuteskit.sdkManager

import android.content.Context
import com.evbedex.minuteskit.MinutesKit
import com.evbedex.minuteskit.data.AddressData
import com.evbedex.minuteskit.data.MinutesConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builder class for MinutesSdk
 */
class MinutesSdkBuilder private constructor(
    private val context: Context,
    private val hostAppApiProvider: HostAppApiProvider
) {
    /**
     * Builder for creating MinutesSdk instances
     */
    class Builder(
        private val context: Context,
        private val hostAppApiProvider: HostAppApiProvider
    ) {
        /**
         * Build the MinutesSdk instance
         */
        fun build(): MinutesApi {
            // Each build() makes a new builder instance, so each call launches MinutesKit again
            // with a fresh config.
            return MinutesSdkBuilder(context, hostAppApiProvider).buildInternal()
        }
    }
    
    private fun buildInternal(): MinutesApi {
        // Get locale info
        val localeInfo = try {
            // The first dash-separated part is taken as the country and the second as the
            // language, so "ae-ar" gives ("ae", "ar"), and "en" gives ("en", "en") from the
            // language default. split always returns at least one element, so "saudi" is used only
            // if getLocale throws.
            val localeParts = hostAppApiProvider.getLocale().split("-")
            val country = localeParts.getOrNull(0) ?: "saudi"
            val language = localeParts.getOrNull(1) ?: "en"
            Pair(country, language)
        } catch (e: Exception) {
            Pair("saudi", "en")
        }
        
        // Create config with all necessary callbacks
        val config = MinutesConfig(
            country = localeInfo.first,
            language = localeInfo.second,
            showCountrySelector = {
                CoroutineScope(Dispatchers.Main).launch {
                    // Each selector tap starts its own coroutine on Main in a new scope. The
                    // host's choice is pushed into MinutesKit only after the host's suspend call
                    // returns.
                    val country = hostAppApiProvider.changeCountry()
                    MinutesKit.setCountryInternal(country)
                }
            },
            showLanguageSelector = {
                CoroutineScope(Dispatchers.Main).launch {
                    val language = hostAppApiProvider.changeLanguage()
                    MinutesKit.setLanguageInternal(language)
                }

            },
            onAddressChanged = { addressData ->
                hostAppApiProvider.onAddressChanged(addressData)
            },
            onLogin = { forceLogin, returnInfo ->
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        // The host login runs on IO, and the result is delivered to returnInfo
                        // back on Main.
                        val loginInfo = withContext(Dispatchers.IO) {
                            hostAppApiProvider.doLogin(forceLogin)
                        }

                        // A null or empty login string is reported the same way, as null.
                        returnInfo(if (loginInfo.isNullOrEmpty()) null else loginInfo)
                    } catch (e: Exception) {
                        // Any failure still calls returnInfo, with null, so the SDK always gets an
                        // answer.
                        returnInfo(null)
                    }
                }
            },hostAppApiProvider=hostAppApiProvider
        )
        
        // Launch the sdk with this config
        MinutesKit.launch(config)
        
        // Return the implementation
        return MinutesApiImpl(context, config)
    }
    
    /**
     * Implementation of MinutesApi
     */
    private class MinutesApiImpl(
        private val context: Context,
        private val config: MinutesConfig
    ) : MinutesApi {
        override suspend fun doLogin(forceLogin: Boolean) {
            // MinutesKit.login is started on Main with a callback that ignores the result.
            withContext(Dispatchers.Main) {
                MinutesKit.login { }
        }}

        override fun changeAddress(
            lat: Double,
            lng: Double
        ) {
            MinutesKit.changeAddress(lat, lng)
        }

        override suspend fun changeCountry() {
            MinutesKit.changeCountry()
        }

        override suspend fun changeLanguage() {
            MinutesKit.changeLanguage()
        }

        override fun getCurrentCountry(): String {
            return MinutesKit.currentCountry
        }

        override fun getCurrentLanguage(): String {
            return MinutesKit.currentLanguage
        }

        override fun getCurrentAddress(): AddressData? {
            return MinutesKit.currentAddress
        }

        override fun onGoBack(): Boolean {
            // Returns false when no back handler is registered, which tells the host to handle the
            // back press itself.
            return MinutesKit.instance.getBackHandler()?.handleBackNavigation()
                ?: false

        }

        override fun close() {
            MinutesKit.close()
        }

        override suspend fun getSelectedAddress(): AddressData {
            // build() always puts a provider into the config, so this throw happens only if the
            // config's provider is null.
            return config.hostAppApiProvider?.getSelectedAddress()
                ?: throw IllegalStateException("HostAppApiProvider not set")
        }

        override fun getLocale(): String {
            return config.hostAppApiProvider?.getLocale()
                ?: throw IllegalStateException("HostAppApiProvider not set")
        }

        override fun onAddressChanged(addressData: AddressData) {
            config.hostAppApiProvider?.onAddressChanged(addressData)
        }

        override suspend fun doLogout(): Boolean {
            return config.hostAppApiProvider?.doLogout() ?: false
        }

        override suspend fun changeCountryAsync(): String {
            // Falls back to the same "saudi" default that buildInternal uses when the locale can't
            // be read.
            return config.hostAppApiProvider?.changeCountry()
                ?: "saudi"
        }

        override suspend fun changeLanguageAsync(): String {
            // Falls back to "en", matching the locale default in buildInternal.
            return config.hostAppApiProvider?.changeLanguage()
                ?: "en"
        }

        override fun trackUserState(state: Map<String, Any?>)
        {
            // Null values are dropped before the host sees them, so {"a":1,"b":null} arrives as
            // {"a":1}.
            config.hostAppApiProvider?.trackUserState(state.withoutNulls())
        }

        override fun onOrderSuccess(order: Map<String, Any?>) {
            config.hostAppApiProvider?.onOrderSuccess(order.withoutNulls())
        }

        override fun trackEvent(payload: Map<String, Any?>)
        {
            config.hostAppApiProvider?.trackEvent(payload.withoutNulls())
        }

        override fun trackHomePage(isHome: Boolean)
        {
            config.hostAppApiProvider?.trackHomePage(isHome)
        }

        override fun handleDeeplink(deeplinkUrl: String): Boolean {
            // The Boolean comes from MinutesKit, which decides whether it consumed the deeplink.
            return MinutesKit.handleDeeplink(deeplinkUrl)
        }

        override fun isInitialized(): Boolean {
            // Reports MinutesKit's own flag, not whether this API object has been built.
            return MinutesKit.isInitialized
        }
    }
}

/** The host's callbacks take Map<String, Any>: entries whose value is null are left out. */
@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.withoutNulls(): Map<String, Any> = filterValues { it != null } as Map<String, Any>
