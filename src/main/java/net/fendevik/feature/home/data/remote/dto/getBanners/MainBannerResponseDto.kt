/*
 * Serializable banner data with link, image and availability; any key missing from the JSON
 * becomes null.
 */
package net.fendevik.feature.home.data.remote.dto.getBanners

import kotlinx.serialization.Serializable

@Serializable
data class MainBannerResponseDto(
    val externalLink: String? = null,
    val imageUrl: String? = null,
    val isAvailable: Boolean? = null
)
