/*
 * Serializable navigation destination naming an order by branch and order id; cart, restaurant and
 * loyalty provider are optional and default to null.
 */
package net.fendevik.core.navigation.entry.order

import kotlinx.serialization.Serializable

@Serializable
data class CountDownEntry(
    val branchId: String,
    val orderId: String,
    val cartId: String? = null,
    val restaurant: String? = null,
    val loyaltyProviderId: String? = null
) {
    companion object {
        const val KEY_ORDER_ID = "orderId"
        const val KEY_BRANCH_ID = "branchId"
        const val KEY_CART_ID = "cartId"
        /**
         * Value equals the property name restaurant, not the cartRestaurant held by
         * CheckoutEntry's same-named constant.
         */
        const val KEY_CART_RESTAURANT = "restaurant"
        const val KEY_LOYALTY_PROVIDER = "loyaltyProviderId"
    }
}
