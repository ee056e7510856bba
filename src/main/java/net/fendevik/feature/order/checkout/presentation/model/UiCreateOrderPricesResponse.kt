/*
 * Four Double price amounts kept together as one order-price value.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiCreateOrderPricesResponse(
    val deliveryPrice: Double,
    val orderAmount: Double,
    val totalAmount: Double,
    val vatAmount: Double,
)
