/*
 * Holds an offered item's text, image and pricing, with the current price kept beside
 * originalPrice.
 */
package net.fendevik.core.ui.domain.model.menuitem

data class DomainMenuItemWithOffer(
    val description: String,
    val image: String,
    val isHaveValidDiscount: Boolean,
    val itemId: String,
    val itemName: String,
    val originalPrice: Double,
    val price: Double
)
