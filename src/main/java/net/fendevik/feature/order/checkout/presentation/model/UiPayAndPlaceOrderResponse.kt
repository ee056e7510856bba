/*
 * Pairs an order placement result with a payment result that may be null.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiPayAndPlaceOrderResponse(
    val placeOrderResponse: UiPlaceOrderResponse,
    val payResponse: UiPayResponse?,
)
