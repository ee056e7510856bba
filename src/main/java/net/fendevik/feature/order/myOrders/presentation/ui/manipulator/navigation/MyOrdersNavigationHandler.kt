/*
 * Lists the places the my-orders screen can navigate to, each subclass carrying only the arguments
 * its target takes; being sealed keeps a `when` over them exhaustive.
 */
package net.fendevik.feature.order.myOrders.presentation.ui.manipulator.navigation

import net.fendevik.feature.order.cart.presentation.model.UiFavouriteOrderInfo
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo

sealed class MyOrdersNavigationHandler {
    data object NavigateToLogin : MyOrdersNavigationHandler()
    data class NavigateToCart(val restaurant: UiCartRestaurant, val reorderData: UiFavouriteOrderInfo) : MyOrdersNavigationHandler()
    /**
     * Takes the branch id as text and the order id as a number, with no restaurant or cart data
     * attached.
     */
    data class NavigateToPrePayment(val branchId: String, val orderId: Int) : MyOrdersNavigationHandler()
    data class NavigateToOrderDetails(val orderInfo: UiOrderInfo) : MyOrdersNavigationHandler()
}
