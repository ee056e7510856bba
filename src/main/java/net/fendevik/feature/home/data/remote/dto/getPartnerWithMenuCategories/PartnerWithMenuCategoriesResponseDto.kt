/*
 * Models a response that pairs a partner, decoded with the restaurant DTO shape, with that
 * partner's list of menu categories.
 */
package net.fendevik.feature.home.data.remote.dto.getPartnerWithMenuCategories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto

/**
 * All three fields are nullable with null defaults, so absent keys decode to null instead of
 * failing.
 */
@Serializable
data class PartnerWithMenuCategoriesResponseDto(
    @SerialName("categories") val categories: List<CategoryDto>? = null,
    @SerialName("partner") val partner: RestaurantResponseDto? = null,
    @SerialName("partnerName") val partnerName: String? = null,
)
