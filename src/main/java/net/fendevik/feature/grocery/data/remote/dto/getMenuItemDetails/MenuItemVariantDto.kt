/*
 * Models one menu item variant decoded by kotlinx.serialization, with its price, original price,
 * discount flag, modifiers and chosen option values.
 */
package net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails.SelectedOptionValueDto

/**
 * Every property is nullable and defaults to null, so a missing JSON key decodes to null instead
 * of failing.
 */
@Serializable
class MenuItemVariantDto(
    @SerialName("isVisible")
    val isVisible: Boolean? = null,
    val metadataHolder: MetadataHolderDto? = null,
    val modifiers: List<MenuModifierDto>? = null,
    val price: Double? = null,
    val originalPrice: Double? = null,
    @SerialName("isHaveValidDiscount")
    val isHaveValidDiscount: Boolean? = null,
    val selectedOptionValues: List<SelectedOptionValueDto>? = null,
    val variantId: String? = null,
    val variantName: String? = null,
)
