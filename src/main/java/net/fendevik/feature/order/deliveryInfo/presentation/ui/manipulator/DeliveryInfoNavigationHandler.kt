/*
 * Lists the navigation events the delivery-info screen can emit: going back, or going to checkout
 * with the restaurant, an optional address, an optional scheduled time and the customer's comment.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui.manipulator

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.model.UiAddressState

sealed class DeliveryInfoNavigationHandler {
    object NavigateBack : DeliveryInfoNavigationHandler()
    data class NavigateToCheckout(
        val restaurant: UiCartRestaurant,
        val address: UiAddressState?,
        val selectedScheduleDateTime: Long?,
        val customerComment: String,
    ) : DeliveryInfoNavigationHandler()
}
