/*
 * Serializable navigation destination passing a phone number and a country code as two separate
 * plain strings.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordEntry(
    val phoneNumber: String,
    val countryCode: String,
) {
    companion object {
        const val PHONE_NUMBER_ARGUMENT_KEY = "phoneNumber"
        const val COUNTRY_CODE_ARGUMENT_KEY = "countryCode"
    }
}
