/*
 * Lists the screens a deep link can open. Because the interface is sealed, a when over it can
 * cover all six cases without an else branch.
 */
package net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model

sealed interface FendevikDestination {
    data object Home : FendevikDestination

    data class RestaurantDetails(val restaurantId: String) : FendevikDestination

    data class MenuItemDetails(
        val restaurantId: String,
        val menuItemId: String,
    ) : FendevikDestination

    data object MyCoupons : FendevikDestination
    data class OrderDetails(val orderId: String) : FendevikDestination

    data object MyOrders : FendevikDestination
}
