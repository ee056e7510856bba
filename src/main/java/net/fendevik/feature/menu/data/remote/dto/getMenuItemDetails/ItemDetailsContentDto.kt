/*
 * Holds the decoded details of one menu item, read with kotlinx.serialization; it has no logic and
 * only carries scalar fields plus lists of nested DTOs for modifiers, variants, tags, allergens
 * and nutrition facts.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.fendevik.feature.menu.data.remote.dto.getMenuList.MenuItemTagDto

@Serializable
class ItemDetailsContentDto(
    val description: String? = null,
    val image: String? = null,

    @SerialName("isLiveOrder")
    val isLiveOrder: Boolean? = null,

    @SerialName("isPickedUp")
    val isPickedUp: Boolean? = null,

    @SerialName("isScheduling")
    val isScheduling: Boolean? = null,
    val itemId: String? = null,
    val itemName: String? = null,
    val markAsIds: List<String>? = null,
    val metadataHolder: MetadataHolderDto? = null,
    val modifiers: List<MenuModifierDto>? = null,
    val preparationTimeInMinutes: Long? = null,
    val price: Double? = null,
    val originalPrice: Double? = null,
    @SerialName("isHaveValidDiscount")
    val isHaveValidDiscount: Boolean? = null,
    val tags: List<MenuItemTagDto>? = null,
    val variantOptions: List<VariantTypeDto>? = null,
    val variants: List<MenuItemVariantDto>? = null,
    val tagTypes: List<TagTypeResponseDto>? = null,
    val allergens: List<AllergensResponseDto>? = null,
    val nutritionFacts: List<NutritionFactsResponseDto>? = null
)
