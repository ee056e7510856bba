/*
 * Holds four order price amounts as Doubles, and nothing checks how they relate.
 */
package net.fendevik.feature.order.checkout.domain.model.cart

data class DomainCreateOrderPricesResponse(
    val deliveryPrice: Double,
    val orderAmount: Double,
    val totalAmount: Double,
    val vatAmount: Double
)
