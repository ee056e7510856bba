/*
 * A shop product item that implements UiPartnerItem and adds a discount percentage, a deep link
 * and a description; data-class equality compares all nine constructor fields.
 */
package net.fendevik.feature.search

import net.fendevik.core.ui.presentation.data.UiPartnerItem

internal data class UiShopProduct(
    override val id: String,
    override val formattedOriginalPrice: String,
    override val formattedPrice: String,
    override val isHaveValidDiscount: Boolean,
    override val logo: String,
    override val name: String,
    val discountPercentage: String,
    val productDeepLink: String,
    val productDescription: String
) : UiPartnerItem
