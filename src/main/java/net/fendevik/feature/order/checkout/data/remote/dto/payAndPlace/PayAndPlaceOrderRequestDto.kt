package net.fendevik.feature.order.checkout.data.remote.dto.payAndPlace

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.fendevik.feature.order.checkout.data.remote.dto.pay.request.PayRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.place.PlaceOrderRequestV2Dto

/**
 * Request DTO
 */
@Serializable
data class PayAndPlaceOrderRequestDto(
    @SerialName("payment") val payRequest: PayRequestDto?,
    @SerialName("placePartnerOrder") val placeOrderRequestV2: PlaceOrderRequestV2Dto?,
)
