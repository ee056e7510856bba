/*
 * Holds only the integer id of a placed order.
 */
package net.fendevik.feature.order.checkout.domain.model.place

data class DomainPlaceOrderResponse(
    val orderId: Int
)
