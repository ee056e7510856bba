/*
 * Holds a kotlinx-serialized response in which every field is nullable and optional.
 */
package net.fendevik.feature.order.cart.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Absent JSON keys take the defaults below, so restaurantId becomes 0 while the other fields
 * become null.
 */
@Serializable
data class ReorderFavCatalogOrderResponseDto(
    val totalPrice: Double? = null,
    val currency: String? = null,
    val restaurantId: Int? = 0,
    val menuItems: List<FavMenuItemDto>? = null,
)
