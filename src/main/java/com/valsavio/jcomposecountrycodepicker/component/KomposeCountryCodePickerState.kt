/*
 * Keeps the picked country and the typed number in snapshot state and answers every question about
 * the number by parsing the text against the picked region with libphonenumber. countryList is
 * built once per instance; the first country comes from the given code, then the device locale's
 * country, then the first country by name. Formatting, validity and the national number parse
 * again on each read, so they follow the latest setCode and setPhoneNo.
 */
package com.valsavio.jcomposecountrycodepicker.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale

/**
 * The picker's state: the picked country and the number typed, both observable, and the
 * number's validity for that country by libphonenumber.
 */
class KomposeCountryCodePickerState(
    defaultCountryCode: String? = null,
    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance(),
) : CountryCodePicker {

    override val countryList: List<Country> = countries(phoneNumberUtil)

    /**
     * With no default and a device country of "SA", find matches "sa" ignoring case; an empty or
     * unknown locale country falls through to the first entry.
     */
    private var country by mutableStateOf(
        find(defaultCountryCode) ?: find(Locale.getDefault().country) ?: countryList.first()
    )

    override var phoneNumber by mutableStateOf("")
        private set

    override val countryCode: String get() = country.code
    override val countryPhoneCode: String get() = country.phoneCode
    override val countryName: String get() = country.name

    /**
     * When parsing works, "0501234567" in "sa" gives "501234567"; otherwise the typed digits are
     * returned as they stand.
     */
    override val fullPhoneNumberWithoutPrefix: String
        get() = parse()?.let { phoneNumberUtil.getNationalSignificantNumber(it) }
            ?: phoneNumber.filter { it.isDigit() }

    /**
     * If parsing fails the fallback joins the dialing code and the raw digits, e.g. "abc" with
     * "sa" gives just "+966".
     */
    override fun getFullPhoneNumber(): String =
        parse()?.let { phoneNumberUtil.format(it, PhoneNumberUtil.PhoneNumberFormat.E164) }
            ?: (countryPhoneCode + phoneNumber.filter { it.isDigit() })

    /**
     * Blank or unparseable text counts as invalid; the region check also rejects a number typed
     * with another country's code.
     */
    override fun isPhoneNumberValid(): Boolean =
        parse()?.let { phoneNumberUtil.isValidNumberForRegion(it, countryCode.uppercase(Locale.ROOT)) } ?: false

    override fun setCode(countryCode: String) {
        // An unknown code writes nothing, so nothing recomposes.
        find(countryCode)?.let { country = it }
    }

    override fun setPhoneNo(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    /**
     * Matches ignoring case, so "SA" and "sa" both find the same country; a null code gives null.
     */
    private fun find(code: String?): Country? =
        code?.let { c -> countryList.firstOrNull { it.code.equals(c, ignoreCase = true) } }

    private fun parse(): Phonenumber.PhoneNumber? {
        // Blank text skips the parser, and each caller then falls back or reports invalid.
        if (phoneNumber.isBlank()) return null
        return try {
            // libphonenumber takes upper-case region codes, while the countries store theirs in
            // lower case.
            phoneNumberUtil.parse(phoneNumber, countryCode.uppercase(Locale.ROOT))
        } catch (e: NumberParseException) {
            null
        }
    }
}

/**
 * A picker state that starts on [defaultCountryCode] (or the device's country) and keeps its own
 * pick after that.
 */
@Composable
fun rememberKomposeCountryCodePickerState(
    defaultCountryCode: String? = null,
): KomposeCountryCodePickerState = remember { KomposeCountryCodePickerState(defaultCountryCode) }
