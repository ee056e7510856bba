/*
 * Holds a cart's item count, preformatted current and original total prices, and a discount flag.
 */
package net.fendevik.feature.grocery

data class CartSummary(
    val quantity: Int,
    val totalPrice: String,
    val originalTotalPrice: String,
    val isDiscounted: Boolean,
) {
    override fun toString(): String =
        "UICartButtonData(quantity=$quantity, totalPrice=$totalPrice, originalTotalPrice=$originalTotalPrice, isDiscounted=$isDiscounted)"
}
