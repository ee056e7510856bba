/*
 * Serializable holder for one variant option's id, name and list of MenuItemSizeDto values, each
 * nullable and defaulting to null.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.Serializable

@Serializable
class VariantTypeDto(
    val variantOptionId: String? = null,
    val variantOptionName: String? = null,
    val variantOptionValues: List<MenuItemSizeDto>? = null

)
