/*
 * Describes one tag entry decoded from JSON with kotlinx.serialization; its nested object is read
 * from the "data" key.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto.generalRestaurant

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the JSON decode to null instead of
 * failing.
 */
@Serializable
data class TagItemDto(
    @SerialName("data")
    val tagData: DataDto? = null,
    val id: String? = null,
    val name: String? = null,
    val tagSubTypeId: Int? = null,
    val tagTypeId: Int? = null,
)
