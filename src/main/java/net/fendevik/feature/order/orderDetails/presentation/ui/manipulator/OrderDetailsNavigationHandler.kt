/*
 * Describes each navigation destination that order details can request, as one sealed set of
 * commands. Each subclass is an immutable data class carrying the arguments its destination needs,
 * so a `when` over the type can be exhaustive without an else branch.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import net.fendevik.feature.order.cart.presentation.model.UiFavouriteOrderInfo
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.orderDetails.presentation.model.UiMissingItemsOrderDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.trackDriver.presentation.model.UiTrackInfo

sealed class OrderDetailsNavigationHandler {
    /**
     * The order info defaults to null, so a plain back command needs no arguments.
     */
    data class NavigateBack(val orderInfo: UiOrderInfo? = null) : OrderDetailsNavigationHandler()

    /**
     * popBackToHome is true unless the caller passes false.
     */
    data class NavigateToCountdownCartScreen(
        val branchId: String,
        val orderId: Int,
        val popBackToHome: Boolean = true
    ) : OrderDetailsNavigationHandler()

    data class NavigateToCartScreen(
        val cartRestaurant: UiCartRestaurant,
        val favouriteOrderInfo: UiFavouriteOrderInfo
    ) : OrderDetailsNavigationHandler()

    /**
     * The detail is nullable, so this command can be built without one.
     */
    data class NavigateToMissingItemsScreen(
        val missingItemsOrderDetail: UiMissingItemsOrderDetail?
    ) : OrderDetailsNavigationHandler()

    data class NavigateToWebViewScreen(val url: String?) : OrderDetailsNavigationHandler()

    data class NavigateToTrackDriverScreen(val trackInfo: UiTrackInfo) :
        OrderDetailsNavigationHandler()

    data class NavigateToInvoiceScreen(val pdfUri: String) : OrderDetailsNavigationHandler()

    /**
     * The title has a default, but the url and isAddingCard must always be supplied.
     */
    data class NavigateToPaymentWebViewScreen(
        val title: String = "",
        val url: String,
        val isAddingCard: Boolean
    ) : OrderDetailsNavigationHandler()
}
