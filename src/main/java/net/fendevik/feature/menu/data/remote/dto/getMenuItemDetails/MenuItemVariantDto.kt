/*
 * Holds one menu item variant decoded by kotlinx.serialization from a menu item details response,
 * with its price, discount flag, modifiers, selected option values and metadata.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes to null
 * instead of failing.
 */
@Serializable
class MenuItemVariantDto(

	@SerialName("isVisible")
	val isVisible: Boolean? = null,

	@SerialName("metadataHolder")
	val metadataHolder: MetadataHolderDto? = null,

	@SerialName("modifiers")
	val modifiers: List<MenuModifierDto>? = null,

    @SerialName("price")
	val price: Double? = null,

    @SerialName("originalPrice")
	val originalPrice: Double? = null,

    @SerialName("isHaveValidDiscount")
	val isHaveValidDiscount: Boolean? = null,

    @SerialName("selectedOptionValues")
    val selectedOptionValues : List<SelectedOptionValueDto>? = null,

    @SerialName("variantId")
    val variantId :String? = null,

    @SerialName("variantName")
    val variantName : String? = null
)
