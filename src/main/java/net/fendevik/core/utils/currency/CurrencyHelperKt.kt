@file:JvmName("CurrencyHelperKt")

package net.fendevik.core.utils.currency

import net.fendevik.core.utils.Language

/**
 * A utility function to format a price string with a currency label based on the country and language.
 */
fun formatCurrencyLabel(
    price: String,
    country: Country,
    language: Language,
): String = when (country) {
    // Saudi Arabia puts the label before the price, while Bahrain and Kuwait put it after, as in
    // "12.500 KWD".
    Country.SAUDI_ARABIA -> {
        val currencyLabel = "\uE900"
        currencyLabel + " " + price
    }

    Country.BAHRAIN -> {
        // Only English gets the Latin code; every other language gets the Arabic label.
        val currencyLabel = when (language) {
            Language.English -> "BHD"
            else -> "د.ب"
        }
        price + " " + currencyLabel
    }

    Country.KUWAIT -> {
        val currencyLabel = when (language) {
            Language.English -> "KWD"
            else -> "د.ك"
        }
        price + " " + currencyLabel
    }

    // The label is empty but a space is still added, giving " 12.50".
    Country.UNDEFINED -> {
        val currencyLabel = ""
        currencyLabel + " " + price
    }
}

/**
 * Map from countryId to Country.
 */
fun getCountryFromCountryId(countryId: Long): Country = when (countryId) {
    CountryIds.SAUDI_ARABIA -> Country.SAUDI_ARABIA
    CountryIds.BAHRAIN -> Country.BAHRAIN
    CountryIds.KUWAIT -> Country.KUWAIT
    else -> Country.UNDEFINED
}

/**
 * Map from an ISO country code ("SA", "BH", "KW") to Country.
 */
fun getCountryFromCountryCode(countryCode: String): Country = when (countryCode) {
    "SA" -> Country.SAUDI_ARABIA
    "KW" -> Country.KUWAIT
    "BH" -> Country.BAHRAIN
    else -> Country.UNDEFINED
}

/**
 * Map from a currency code or label to Country.
 */
fun getCountryFromCurrencyCode(currencyCode: String): Country = when (currencyCode) {
    "SR", "SAR", "S.R", "ر.س" -> Country.SAUDI_ARABIA
    "BHD", "د.ب" -> Country.BAHRAIN
    "KWD", "د.ك" -> Country.KUWAIT
    else -> Country.UNDEFINED
}
