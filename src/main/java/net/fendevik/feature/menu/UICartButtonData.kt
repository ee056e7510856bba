/*
 * Cart button data: quantity, both totals as text, and a discount flag.
 */
package net.fendevik.feature.menu

data class UICartButtonData(
    val quantity: Int,
    val totalDiscountPrice: String,
    val originalTotalPrice: String,
    val isDiscounted: Boolean,
)
