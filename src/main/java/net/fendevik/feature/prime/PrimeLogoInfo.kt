/*
 * Holds a logo URL; countryCode is a plain constructor parameter, not a property.
 */
package net.fendevik.feature.prime

class PrimeLogoInfo(
    val logoUrl: String,
    countryCode: String,
)
