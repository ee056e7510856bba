/*
 * Request body for adding a tip, pairing an order id with the chosen tip.
 */
package net.fendevik.feature.order.orderDetails.domain.model.tip

data class DomainAddDriverTipRequest(
    val orderId: Int,
    val tip: DomainTipRequest
)
