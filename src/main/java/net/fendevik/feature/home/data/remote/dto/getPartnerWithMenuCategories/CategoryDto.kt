/*
 * Holds one menu category as decoded from JSON by kotlinx.serialization.
 */
package net.fendevik.feature.home.data.remote.dto.getPartnerWithMenuCategories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a JSON object missing any of these keys still decodes.
 */
@Serializable
data class CategoryDto(
    @SerialName("categoryId") val categoryId: String? = null,

    @SerialName("categoryIndex") val categoryIndex: Int? = null,

    @SerialName("categoryName") val categoryName: String? = null,

    @SerialName("image") val image: String? = null,
)
