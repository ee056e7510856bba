package net.fendevik.core.utils.currency

/**
 * The countries whose currency the Currency Helper formats; UNDEFINED for any other.
 */
enum class Country {
    SAUDI_ARABIA,
    BAHRAIN,
    KUWAIT,
    UNDEFINED,
}
