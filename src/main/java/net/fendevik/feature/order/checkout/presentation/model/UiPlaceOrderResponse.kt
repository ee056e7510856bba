/*
 * Wraps a single integer order id, the only value held here.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiPlaceOrderResponse(
    val orderId: Int
)
