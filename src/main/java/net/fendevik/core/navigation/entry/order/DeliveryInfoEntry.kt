/*
 * Holds restaurant, subtotal and comment strings, with key constants matching each property name.
 */
package net.fendevik.core.navigation.entry.order

import kotlinx.serialization.Serializable

/**
 * The comment defaults to empty, so decoding may omit it.
 */
@Serializable
data class DeliveryInfoEntry(
    val cartRestaurant: String,
    val subTotal: String,
    val customerComment: String = ""
) {
    companion object {
        const val KEY_CART_RESTAURANT = "cartRestaurant"
        const val KEY_SUB_TOTAL = "subTotal"
        const val KEY_CUSTOMER_COMMENT = "customerComment"
    }
}
