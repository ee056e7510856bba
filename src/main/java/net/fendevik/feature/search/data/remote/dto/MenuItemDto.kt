package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * A menu item found with a restaurant by the search. Every field defaults to null, so keys
 * missing from the JSON decode without error.
 */
@Serializable
data class MenuItemDto(
    val menuItemId: String? = null,
    val menuItemName: String? = null,
    val menuItemVariantId: Int? = null,
    val menuLogo: String? = null,
    val price: Double? = null,
    val originalPrice: Double? = null,
    val isHaveValidDiscount: Boolean? = null,
    val sizeDesc: String? = null,
    val description: String? = null,
)
