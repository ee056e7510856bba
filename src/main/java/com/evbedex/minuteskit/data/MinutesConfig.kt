/*
 * Bundles the kit's settings and host callbacks. Every field has a default, so default() yields
 * saudi/en with no address and no callbacks.
 */
package com.evbedex.minuteskit.data

import com.evbedex.minuteskit.sdkManager.HostAppApiProvider

data class MinutesConfig(
    val country: String = "saudi",
    val language: String = "en",
    val initialAddress: AddressData? = null,
    val showCountrySelector: (() -> Unit)? = null,
    val showLanguageSelector: (() -> Unit)? = null,
    val onAddressChanged: ((AddressData) -> Unit)? = null,
    val onGoBack: (() -> Unit)? = null,
    val onLogin: ((Boolean, (String?) -> Unit) -> Unit)? = null,
    val hostAppApiProvider: HostAppApiProvider? = null
) {
    companion object {
        fun default(): MinutesConfig = MinutesConfig()
        
        fun simple(country: String, language: String): MinutesConfig = MinutesConfig(
            country = country,
            language = language
        )
    }
}
