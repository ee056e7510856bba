/*
 * Deserializable payment result; each field defaults to null, so a missing JSON key simply stays
 * null.
 */
package net.fendevik.core.payment.data.remote.dto.response

import kotlinx.serialization.Serializable

@Serializable
class PayResponseDto(
    val id: String? = null,
    val status: String? = null,
    val totalAmount: Double? = null,
    val idempotencyKey: String? = null,
    val redirectUrl: String? = null,
)
