/*
 * Serializable reply to a prime gift send; both fields default to null when the key is absent.
 */
package net.fendevik.feature.prime.data.remote.dto.primegift.sendgift.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SendPrimeGiftResponseDto(
    @SerialName("reference")
    val id: String? = null,
    val message: String? = null,
)
