package net.fendevik.core.utils.currency

/**
 * Country IDs for the Currency Helper.
 */
object CountryIds {
    /**
     * Saudi Arabia country ID.
     */
    const val SAUDI_ARABIA = 193L

    /**
     * Bahrain country ID.
     */
    const val BAHRAIN = 17L

    /**
     * Kuwait country ID.
     */
    const val KUWAIT = 116L
}
