/*
 * Holds one menu item as decoded by kotlinx.serialization, with basic list fields plus detail
 * fields whose types come from the item-details DTO package. Every property defaults to null, so a
 * key missing from the payload decodes as null instead of causing an error.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuList

import kotlinx.serialization.Serializable
import net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails.AllergensResponseDto
import net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails.MetadataHolderDto
import net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails.NutritionFactsResponseDto
import net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails.TagTypeResponseDto

/**
 * A plain class rather than a data class, so instances compare by reference and have no generated
 * copy.
 */
@Serializable
class MenuItemDto(
    val itemId: String? = null,
    val itemName: String? = null,
    val description: String? = null,
    val price: Double? = null,
    val originalPrice: Double? = null,
    val isHaveValidDiscount: Boolean? = null,
    val image: String? = null,
    val tags: List<MenuItemTagDto>? = null,
    val metadataHolder: MetadataHolderDto? = null,

    // MenuItem Details
    val tagTypes: List<TagTypeResponseDto>? = null,
    val allergens: List<AllergensResponseDto>? = null,
    val nutritionFacts: List<NutritionFactsResponseDto>? = null,
    val preparationTimeInMinutes: Long? = null,
)
