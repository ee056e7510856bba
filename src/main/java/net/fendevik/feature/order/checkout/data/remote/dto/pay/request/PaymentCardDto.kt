/*
 * Refers to a stored card by its id alone and is sent as the card of a pay request.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.pay.request

import kotlinx.serialization.Serializable

@Serializable
data class PaymentCardDto(
    val savedCardId: String
)
