/*
 * Holds an offer banner's image URL and whether it is currently available.
 */
package net.fendevik.feature.home

data class DomainOfferBannerAvailability(
    val imageUrl: String, val isAvailable: Boolean
)
