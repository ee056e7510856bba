/*
 * Models one tag entry from a restaurants-list response for kotlinx.serialization decoding.
 */
package net.fendevik.feature.home.data.remote.dto.getRestaurantsList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "data" maps to tagData, and the null defaults let absent keys decode without error.
 */
@Serializable
data class TagItemDto(
    @SerialName("data")
    val tagData: DataDto? = null,
    val id: String? = null,
    val name: String? = null,
    val tagSubTypeId: Int? = null,
    val tagTypeId: Int? = null
)
