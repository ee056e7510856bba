/*
 * Serializable reply holder whose fields all default to null, so JSON lacking any of these keys
 * still decodes.
 */
package net.fendevik.core.payment.data.remote.dto.response

import kotlinx.serialization.Serializable

@Serializable
class AddCardResponseDto(
    val id: String? = null,
    val status: String? = null,
    val totalAmount: Double? = null,
    val idempotencyKey: String? = null,
    val redirectUrl: String? = null,
)
