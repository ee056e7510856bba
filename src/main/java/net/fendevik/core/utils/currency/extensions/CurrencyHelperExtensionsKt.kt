/*
 * Shortcuts that format a Double through CurrencyHelper.formatPrice. Each passes at most one way
 * to pick the country, and the plain one uses the helper's default country.
 */
@file:JvmName("CurrencyHelperExtensionsKt")

package net.fendevik.core.utils.currency.extensions

import net.fendevik.core.utils.currency.CurrencyHelper

/**
 * Formats this amount in the currency of the helper's default country.
 */
fun Double.getFormattedPrice(currencyHelper: CurrencyHelper): String {
    return currencyHelper.formatPrice(amount = this)
}

/**
 * Ids outside CountryIds give the undefined country: two decimals and no label.
 */
fun Double.getFormattedPriceUsingCountryId(
    currencyHelper: CurrencyHelper,
    countryId: Long,
): String {
    return currencyHelper.formatPrice(amount = this, countryId = countryId)
}

/**
 * A blank code falls through to the default country, which must already be set.
 */
fun Double.getFormattedPriceUsingCurrencyCode(
    currencyHelper: CurrencyHelper,
    currencyCode: String,
): String {
    return currencyHelper.formatPrice(amount = this, currencyCode = currencyCode)
}

fun Double.getFormattedPriceUsingCountryCode(
    currencyHelper: CurrencyHelper,
    countryCode: String,
): String {
    return currencyHelper.formatPrice(amount = this, countryCode = countryCode)
}
