/*
 * Holds one variant type, listing its values as MenuItemSizeDto entries under one option id and
 * name; missing keys stay null.
 */
package net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.Serializable

@Serializable
class VariantTypeDto(
    val variantOptionId: String? = null,
    val variantOptionName: String? = null,
    val variantOptionValues: List<MenuItemSizeDto>? = null
)
