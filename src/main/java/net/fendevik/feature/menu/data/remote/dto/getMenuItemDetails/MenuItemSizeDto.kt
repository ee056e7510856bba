/*
 * Holds one size entry of a menu item: its calories, its price, and the id and name of its variant
 * option value.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because each field is nullable with a null default, JSON that omits any of these keys still
 * decodes.
 */
@Serializable
class MenuItemSizeDto(
    @SerialName("calories")
    val calories: Double? = null,
    @SerialName("price")
    val price: Double? = null,
    @SerialName("variantOptionValueId")
    val variantOptionValueId: String? = null,
    @SerialName("variantOptionValueName")
    val variantOptionValueName: String? = null
)
