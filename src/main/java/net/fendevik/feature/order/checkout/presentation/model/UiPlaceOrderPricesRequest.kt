/*
 * Holds four Double price figures used when placing an order.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiPlaceOrderPricesRequest(
    val deliveryPrice: Double,
    val orderAmount: Double,
    val totalAmount: Double,
    val vatAmount: Double,
)
