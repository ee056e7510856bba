/*
 * Declares the calls the SDK module offers its host: lifecycle checks, locale, country and address
 * access, tracking forwards, deeplink and back handling, and login or logout, several of them
 * suspending.
 */
package com.evbedex.minuteskit.sdkManager

import com.evbedex.minuteskit.data.AddressData

/**
 * Minimal API exposed by the SDK module.
 */
interface MinutesApi {
    fun close()

    fun isInitialized(): Boolean
    fun getLocale(): String
    /**
     * Unlike changeLanguage and changeCountry below, these Async variants hand a String result
     * back to the caller.
     */
    suspend fun changeLanguageAsync(): String
    suspend fun changeCountryAsync(): String
     fun onAddressChanged(addressData: AddressData)
    fun trackHomePage(isHome: Boolean)
    /**
     * Map values may be null here, whereas the matching HostAppApiProvider callbacks take maps
     * with non-null values.
     */
    fun trackUserState(state: Map<String, Any?>)
     fun trackEvent(payload: Map<String, Any?>)
     fun onOrderSuccess(order: Map<String, Any?>)

    fun changeAddress(lat: Double, lng: Double)

    fun handleDeeplink(deeplinkUrl: String): Boolean

    suspend fun doLogin(forceLogin: Boolean)
    suspend fun doLogout(): Boolean
    suspend fun changeLanguage()
    suspend fun changeCountry()
    fun getCurrentLanguage(): String
    fun getCurrentCountry(): String
    suspend fun getSelectedAddress(): AddressData?
    fun getCurrentAddress(): AddressData?

    fun onGoBack(): Boolean
}
