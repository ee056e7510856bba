package net.fendevik.core.utils.currency

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.utils.CurrencyConfigCollector
import net.fendevik.core.utils.Language
import net.fendevik.core.utils.getCurrentLanguage

/**
 * Formats and parses prices in the currency of the configured country.
 */
class CurrencyHelper(
    internal val localConfigSource: LocalConfigSource,
    private val context: Context,
    coroutineScope: CoroutineScope,
) {
    internal lateinit var defaultCountry: Country

    /**
     * Runs again on every config emission, so defaultCountry follows later config changes while
     * the scope lives: the config's country code, "SA" when there is none. Until the first
     * emission it is unset, and reading it throws UninitializedPropertyAccessException.
     */
    init {
        coroutineScope.launch {
            CurrencyConfigCollector(this@CurrencyHelper).collectConfig()
        }
    }

    /**
     * Keeps the currency a response names (a code or label) as the default country; a blank one
     * changes nothing.
     */
    fun saveCurrency(currency: String) {
        if (currency.isNotBlank()) {
            defaultCountry = getCountryFromCurrencyCode(currency)
        }
    }

    /**
     * Formats an amount with the currency label of the country taken from the currency code,
     * the country code, the country id or else the default country.
     */
    fun formatPrice(
        amount: Double,
        currencyCode: String? = null,
        countryCode: String? = null,
        countryId: Long? = null,
    ): String {
        // Sources are checked in this order: currency code, country code, country id, then the
        // default. A blank string moves on to the next source, but a non-blank unknown code gives
        // UNDEFINED rather than the default.
        val _country = if (!currencyCode.isNullOrBlank()) {
            // Determine from currency code
            when (currencyCode) {
                "SR", "SAR", "S.R", "ر.س" -> Country.SAUDI_ARABIA
                "BHD", "د.ب" -> Country.BAHRAIN
                "KWD", "د.ك" -> Country.KUWAIT
                else -> Country.UNDEFINED
            }
        } else if (!countryCode.isNullOrBlank()) {
            // Determine from country code
            when (countryCode) {
                "SA" -> Country.SAUDI_ARABIA
                "KW" -> Country.KUWAIT
                "BH" -> Country.BAHRAIN
                else -> Country.UNDEFINED
            }
        } else if (countryId != null) {
            // Determine from countryId
            getCountryFromCountryId(countryId)
        } else {
            defaultCountry
        }

        // For example, 12.5 becomes "12.50" for Saudi Arabia and "12.500" for Bahrain or Kuwait.
        val decimalPlace = when (_country) {
            Country.SAUDI_ARABIA -> 2
            Country.BAHRAIN -> 3
            Country.KUWAIT -> 3
            Country.UNDEFINED -> 2
        }
        val value = DecimalFormat().format(value = amount, digits = decimalPlace)
        // The default locale may produce Arabic-Indic digits and a comma or Arabic mark as the
        // decimal point; these are mapped to ASCII digits and ".". Grouping is off, so a comma can
        // only be the decimal separator. For example, "١٢٫٥٠" becomes "12.50".
        return formatCurrencyLabel(value, _country, context.getCurrentLanguage())
            .replace("٠", "0")
            .replace("١", "1")
            .replace("٢", "2")
            .replace("٣", "3")
            .replace("٤", "4")
            .replace("٥", "5")
            .replace("٦", "6")
            .replace("٧", "7")
            .replace("٨", "8")
            .replace("٩", "9")
            .replace(",", ".")
            .replace("،", ".")
            .replace("٫", ".")
    }

    /**
     * Get currency string.
     */
    fun getCurrency(): String {
        val currency = when (defaultCountry) {
            Country.SAUDI_ARABIA -> "\uE900"
            Country.BAHRAIN -> if (context.getCurrentLanguage() == Language.English) "BHD"
            else "د.ب"

            Country.KUWAIT -> if (context.getCurrentLanguage() == Language.English) "KWD"
            else "د.ك"

            Country.UNDEFINED -> ""
        }
        return currency
    }


    /**
     * Get currency code.
     */
    fun getCurrencyCode(): String {
        val currencyCode = when (defaultCountry) {
            Country.SAUDI_ARABIA -> "SAR"
            Country.BAHRAIN -> "BHD"
            Country.KUWAIT -> "KWD"
            // An undefined country still reports "SAR" here, while getCurrency returns an empty
            // label for it.
            Country.UNDEFINED -> "SAR"
        }
        return currencyCode
    }

    /**
     * Parses a formatted price back to a number, or 0.0 when it can't be parsed.
     */
    fun fromFormattedPrice(formattedPrice: String): Double {
        return try {
            formattedPrice.trim()
                .replace("SR", "")
                .replace("SAR", "")
                .replace("S.R", "")
                .replace("ر.س", "")
                .replace("\uE900", "")
                .replace("BHD", "")
                .replace("د.ب", "")
                .replace("KWD", "")
                .replace("د.ك", "")
                .replace(",", "")
                .replace("،", "")
                .replace("٫", "")
                .toDouble()
        } catch (e: Throwable) {
            0.0
        }
    }
}
