/*
 * Carries order price amounts decoded by kotlinx.serialization; a missing amount stays null, not
 * zero.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderPricesResponseDto(
    val deliveryPrice: Double? = null,
    val orderAmount: Double? = null,
    val totalAmount: Double? = null,
    val vatAmount: Double? = null
)
