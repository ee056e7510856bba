/*
 * Pairs an order id with a nested tip request holding the tip's id.
 */
package net.fendevik.feature.order.orderDetails.presentation.model.tip

data class UiAddDriverTipRequest(
    val orderId: Int,
    val tip: UiTipRequest
)
