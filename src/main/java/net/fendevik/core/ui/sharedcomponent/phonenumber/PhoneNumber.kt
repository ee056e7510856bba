/*
 * Read-only result sent out by the phone picker: full number, country code and validity.
 */
package net.fendevik.core.ui.sharedcomponent.phonenumber

class PhoneNumber (
    val formattedPhoneNumber: String = "",
    val countryCode: String = "",
    val isValidPhone : Boolean = false
)
