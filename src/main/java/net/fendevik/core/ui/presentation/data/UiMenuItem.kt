package net.fendevik.core.ui.presentation.data

import kotlinx.serialization.Serializable

/**
 * A partner menu item as shown in the UI, with its pricing details.
 *
 * @property description The description of the menu item
 */
@Serializable
data class UiMenuItem(
    override val id: String,
    override val name: String,
    override val logo: String,
    override val formattedPrice: String,
    override val formattedOriginalPrice: String,
    override val isHaveValidDiscount: Boolean,
    val description: String
) : UiPartnerItem
