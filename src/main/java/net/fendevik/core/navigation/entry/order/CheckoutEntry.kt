/*
 * Serializable navigation destination for checkout: only the restaurant string is required,
 * address and schedule default to null, and the comment to empty.
 */
package net.fendevik.core.navigation.entry.order

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutEntry(
    val cartRestaurant: String,
    val addressState: String? = null,
    val selectedScheduleDateTime: String? = null,
    val customerComment: String = "",
) {
    companion object {
        /**
         * Each key's value equals its property's name.
         */
        const val KEY_CART_RESTAURANT = "cartRestaurant"
        const val KEY_ADDRESS_STATE = "addressState"
        const val KEY_SCHEDULE_DATE_TIME = "selectedScheduleDateTime"
        const val KEY_CUSTOMER_COMMENT = "customerComment"
    }
}
