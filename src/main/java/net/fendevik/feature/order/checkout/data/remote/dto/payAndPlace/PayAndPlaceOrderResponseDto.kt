/*
 * Serializable response pairing an order-placement result with a payment result; each is nullable
 * and defaults to null when absent.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.payAndPlace

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.fendevik.feature.order.checkout.data.remote.dto.pay.PayResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.place.PlaceOrderResponseDto

@Serializable
data class PayAndPlaceOrderResponseDto constructor(
    val placeOrderResponse: PlaceOrderResponseDto? = null,
    @SerialName("paymentResponse")
    val payResponse: PayResponseDto? = null
)
