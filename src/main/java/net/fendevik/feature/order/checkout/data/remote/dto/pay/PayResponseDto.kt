/*
 * Decodes a payment response's id, status, total, idempotency key and redirect URL, each
 * defaulting to null.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.pay

import kotlinx.serialization.Serializable

@Serializable
data class PayResponseDto(
    val id: String? = null,
    val status: String? = null,
    val totalAmount: Double? = null,
    val idempotencyKey: String? = null,
    val redirectUrl: String? = null
)
