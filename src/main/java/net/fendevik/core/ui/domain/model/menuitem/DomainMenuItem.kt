/*
 * Holds one menu item's variant, prices, discount flag and display text as an immutable value.
 */
package net.fendevik.core.ui.domain.model.menuitem

data class DomainMenuItem(
    val id: String,
    val name: String,
    val variantId: Int,
    val logo: String,
    val discountPrice: Double,
    val originalPrice: Double,
    val isHaveValidDiscount: Boolean,
    val sizeDesc: String,
    val description: String,
)
