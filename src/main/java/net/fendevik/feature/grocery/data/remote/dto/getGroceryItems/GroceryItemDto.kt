package net.fendevik.feature.grocery.data.remote.dto.getGroceryItems

import kotlinx.serialization.Serializable
import net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails.MenuItemTagDto

/**
 * One grocery product as the products-by-category and search requests send it. Missing keys
 * decode to null.
 */
@Serializable
data class GroceryItemDto(
    val description: String? = null,
    val image: String? = null,
    val index: Int? = null,
    val itemId: String? = null,
    val itemName: String? = null,
    val originalPrice: Double? = null,
    val price: Double? = null,
    val isHaveValidDiscount: Boolean? = null,
    val quickAdd: Boolean? = null,
    val tags: List<MenuItemTagDto?>? = null,
    val isAbove18: Boolean? = null,
    val preparationTimeInMinutes: Long? = null,
)
