/*
 * Offer banner image and availability; either is null if its JSON key is absent.
 */
package net.fendevik.feature.home.data.remote.dto.getBanners

import kotlinx.serialization.Serializable

@Serializable
data class OfferBannerAvailabilityResponseDto(
    val imageUrl: String? = null,
    val isAvailable: Boolean? = null
)
