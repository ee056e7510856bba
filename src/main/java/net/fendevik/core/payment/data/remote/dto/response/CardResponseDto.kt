/*
 * Serializable card holder whose scheme, last4 and expiry default to null when absent from JSON.
 */
package net.fendevik.core.payment.data.remote.dto.response

import kotlinx.serialization.Serializable

@Serializable
class CardResponseDto(
    val scheme: String? = null,
    val last4: String? = null,
    val expiry: String? = null,
)
