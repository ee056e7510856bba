/*
 * Serializable navigation destination holding a cart restaurant string and an optional reorder
 * string that stays null unless given.
 */
package net.fendevik.core.navigation.entry.order

import kotlinx.serialization.Serializable

@Serializable
data class CartEntry(
    val cartRestaurant: String,
    val reOrderData: String? = null
) {
    companion object {
        const val KEY_CART_RESTAURANT = "cartRestaurant"
        /**
         * The value is the reOrderData property name, despite the constant's name.
         */
        const val KEY_RE_ORDER_INFO = "reOrderData"
    }
}
