/*
 * Describes one size variant of a menu item, decoded from JSON by kotlinx.serialization.
 */
package net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so absent keys still decode.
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
    val variantOptionValueName: String? = null,
)
