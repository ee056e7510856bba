package net.fendevik.feature.home.data.remote.dto.attributesGroupByType

import kotlinx.serialization.Serializable

/**
 * One category of "restaurant-list/attributes-groups-by-type". Every field defaults to null, so
 * absent JSON keys decode without error.
 */
@Serializable
data class AttributesGroupsResponseItemDto(
    val active: Boolean? = null,
    val id: Int? = null,
    val imageUrl: String? = null,
    val name: String? = null,
    val numberOfRestaurants: Int? = null,
)
