package net.fendevik.feature.home.data.remote.dto.getBanners

import kotlinx.serialization.Serializable

/**
 * One home banner of "restaurant-list/getBanners". Every field defaults to null, so absent JSON
 * keys decode without error.
 */
@Serializable
data class BannersItemResponseDto(
    val bannerLink: String? = null,
    val bannerText: String? = null,
    val bannerType: String? = null,
    val bannerUrl: String? = null,
    val id: Int? = null,
)
