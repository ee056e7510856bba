/*
 * Holds the phone field's text and the country code that seeds the picker.
 */
package net.fendevik.core.ui.sharedcomponent.phonenumber

data class PhoneNumberState(
    val phoneNumber: String = "",
    var formattedPhoneNumber: String = "",
    var countryCode: String = "sa",
    var isValidPhoneNumber: Boolean = false,
)
