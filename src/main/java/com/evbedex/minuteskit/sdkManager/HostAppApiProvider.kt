package com.evbedex.minuteskit.sdkManager

import com.evbedex.minuteskit.data.AddressData

/**
 * Implemented by the host app. Only the first seven members must be overridden; the order and
 * tracking hooks default to doing nothing.
 */
interface HostAppApiProvider {
    suspend fun doLogin(forceLogin: Boolean): String
    fun onAddressChanged(addressData: AddressData)
    fun getLocale(): String
    suspend fun changeLanguage(): String
    suspend fun changeCountry(): String
    suspend fun getSelectedAddress(): AddressData
    suspend fun doLogout(): Boolean
    /** Called when order success event is received */
    fun onOrderSuccess(order: Map<String, Any>) {}
    /** Called when trackEvent is sent */
    fun trackEvent(payload: Map<String, Any>) {}
    /** Called when trackHomePage is sent */
    fun trackHomePage(isHome: Boolean) {}
    /** Called when trackUserState is sent */
    fun trackUserState(state: Map<String, Any>) {}
}
