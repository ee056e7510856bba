package net.fendevik.feature.home.data.remote.dto.itemCollection

import kotlinx.serialization.Serializable

/**
 * A menu item shown with a restaurant of a list or an item collection. Every field defaults to
 * null, so keys missing from the JSON decode without error.
 */
@Serializable
data class MenuItemResponseDto(
    val itemId: String? = null,
    val itemName: String? = null,
    val menuItemVariantId: Int? = null,
    val image: String? = null,
    val price: Double? = null,
    val isHaveValidDiscount: Boolean? = null,
    val originalPrice: Double? = null,
    val sizeDesc: String? = null,
    val description: String? = null,
)
