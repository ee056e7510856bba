/*
 * Serializable response with two optional card lists, both typed as MadaCardDto, which stay null
 * when omitted.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.paymentMethod

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodResponseDto(
    val creditCardList: List<MadaCardDto>? = null,
    val madaCardList: List<MadaCardDto>? = null,
)
