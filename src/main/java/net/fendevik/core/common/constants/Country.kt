package net.fendevik.core.common.constants

/**
 * ISO country codes, plus the data store keys holding the country id and code.
 */
object Country {
    // Country ISO Code
    const val BH = "BH"
    const val KW = "KW"
    const val SA = "SA"

    // Country data store variable names
    const val COUNTRY_ID = "countryId"
    const val COUNTRY_CODE = "countryCode"
}
