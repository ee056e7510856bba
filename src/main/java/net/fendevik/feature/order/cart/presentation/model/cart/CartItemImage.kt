/*
 * Pairs an image string with a name for showing one cart item.
 */
package net.fendevik.feature.order.cart.presentation.model.cart

class CartItemImage(
    val image: String,
    val name: String
)
