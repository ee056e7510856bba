/*
 * Serializable card reference nested in PayRequestDto, which points to a saved card by its id.
 */
package net.fendevik.core.payment.data.remote.dto.request

import kotlinx.serialization.Serializable

@Serializable
class PaymentCardDto(
    val savedCardId: String,
)
