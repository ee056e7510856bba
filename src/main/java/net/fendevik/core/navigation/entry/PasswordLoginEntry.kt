/*
 * Serializable navigation destination carrying a phone number and country code; companion key
 * strings equal the property names.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class PasswordLoginEntry(
    val phoneNumber: String,
    val countryCode: String,
) {
    companion object {
        const val PHONE_NUMBER_ARGUMENT_KEY = "phoneNumber"
        const val COUNTRY_CODE_ARGUMENT_KEY = "countryCode"
    }
}
