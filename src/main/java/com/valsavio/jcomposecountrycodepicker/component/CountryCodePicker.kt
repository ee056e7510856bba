package com.valsavio.jcomposecountrycodepicker.component

import androidx.compose.runtime.Stable

/**
 * What a phone number field knows about its number: the picked country and the number typed
 * for it. [countryCode] is the country's ISO 3166 code in lower case ("sa"), [countryPhoneCode]
 * its dialing code with the plus sign ("+966").
 */
@Stable
interface CountryCodePicker {
    val countryCode: String
    val countryPhoneCode: String
    val countryName: String
    val phoneNumber: String

    /** The number without the country's dialing code, as dialled inside the country. */
    val fullPhoneNumberWithoutPrefix: String

    /** The countries the picker offers, by name. */
    val countryList: List<Country>

    /** The number with the dialing code, in E.164 form ("+966501234567"). */
    fun getFullPhoneNumber(): String

    fun isPhoneNumberValid(): Boolean

    /** Picks the country by its ISO code; an unknown code leaves the country as it was. */
    fun setCode(countryCode: String)

    fun setPhoneNo(phoneNumber: String)
}
