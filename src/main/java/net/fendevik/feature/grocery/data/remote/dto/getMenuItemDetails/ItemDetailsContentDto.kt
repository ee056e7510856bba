/*
 * Holds a menu item's detail content decoded from a remote payload, grouping text, image, prices,
 * ordering flags, modifiers, tags and variants.
 */
package net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the input decodes as null
 * instead of failing.
 */
@Serializable
class ItemDetailsContentDto(
    val description: String? = null,
    val image: String? = null,
    val isLiveOrder: Boolean? = null,
    val isPickedUp: Boolean? = null,
    val isScheduling: Boolean? = null,
    val itemId: String? = null,
    val itemName: String? = null,
    val markAsIds: List<String>? = null,
    val metadataHolder: MetadataHolderDto? = null,
    val modifiers: List<MenuModifierDto>? = null,
    val preparationTimeInMinutes: Long? = null,
    val price: Double? = null,
    val originalPrice: Double? = null,
    val isHaveValidDiscount: Boolean? = null,
    val tags: List<MenuItemTagDto>? = null,
    val variantOptions: List<VariantTypeDto>? = null,
    val variants: List<MenuItemVariantDto>? = null,
    val isAbove18: Boolean? = null
)
