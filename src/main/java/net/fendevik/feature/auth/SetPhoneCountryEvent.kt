/*
 * Pairs a phone number with a country code; toString prints it as SetArgs.
 */
package net.fendevik.feature.auth

internal data class SetPhoneCountryEvent(
    val phoneNumber: String,
    val countryCode: String
) : AuthUiState() {
    override fun toString(): String = "SetArgs(phoneNumber=$phoneNumber, countryCode=$countryCode)"
}
