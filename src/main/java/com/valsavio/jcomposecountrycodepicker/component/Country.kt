package com.valsavio.jcomposecountrycodepicker.component

import androidx.annotation.DrawableRes
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.valsavio.jcomposecountrycodepicker.R
import java.util.Locale

/**
 * One country of the picker: ISO code in lower case, dialing code with the plus sign, name in
 * the device's language and flag.
 */
data class Country(
    val code: String,
    val phoneCode: String,
    val name: String,
    @DrawableRes val flag: Int,
)

/** Every region libphonenumber dials, sorted by name. */
internal fun countries(phoneNumberUtil: PhoneNumberUtil): List<Country> =
    phoneNumberUtil.supportedRegions.map { region ->
        val code = region.lowercase(Locale.ROOT)
        Country(
            code = code,
            phoneCode = "+" + phoneNumberUtil.getCountryCodeForRegion(region),
            name = Locale("", region).displayCountry,
            flag = flagOf(code),
        )
    }.sortedBy { it.name }

/** The flag drawable named after the code ("do" is a Java keyword, so its flag is "ic_do"). */
@DrawableRes
internal fun flagOf(code: String): Int {
    val name = if (code == "do") "ic_do" else code
    return runCatching { R.drawable::class.java.getField(name).getInt(null) }
        .getOrDefault(R.drawable.xx)
}

/**
 * The countries whose name contains [query] (ignoring case) or whose dialing code starts with
 * its digits ("+966", "00966" and "966" all find Saudi Arabia). A blank query keeps them all.
 */
fun List<Country>.search(query: String): List<Country> {
    val text = query.trim()
    if (text.isEmpty()) return this
    val digits = text.removePrefix("+").removePrefix("00")
    return filter { country ->
        country.name.contains(text, ignoreCase = true) ||
            country.code.equals(text, ignoreCase = true) ||
            (digits.isNotEmpty() && digits.all { it.isDigit() } && country.phoneCode.removePrefix("+").startsWith(digits))
    }
}

/** An example mobile number of the country, as dialled inside it, for a field's placeholder. */
internal fun exampleNumberOf(countryCode: String): String {
    val util = PhoneNumberUtil.getInstance()
    return util.getExampleNumberForType(countryCode.uppercase(Locale.ROOT), PhoneNumberUtil.PhoneNumberType.MOBILE)
        ?.let { util.format(it, PhoneNumberUtil.PhoneNumberFormat.NATIONAL) }.orEmpty()
}
