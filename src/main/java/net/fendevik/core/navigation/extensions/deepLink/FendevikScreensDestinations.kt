/*
 * In-app screens that a link can open, with the identifiers each one needs; a missing identifier
 * is filled in as an empty string, never null.
 */
package net.fendevik.core.navigation.extensions.deepLink

sealed interface FendevikScreensDestinations {
    data object Home : FendevikScreensDestinations
    data class RestaurantDetails(val restaurantId: String) : FendevikScreensDestinations
    data class MenuItemDetails(val restaurantId: String, val menuItemId: String) :
        FendevikScreensDestinations

    data object MyOrders : FendevikScreensDestinations
    data object MyCoupons : FendevikScreensDestinations
    data class OrderDetails(val orderId: String) : FendevikScreensDestinations

}
