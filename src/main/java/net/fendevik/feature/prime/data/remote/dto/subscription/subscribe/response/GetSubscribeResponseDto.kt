/*
 * Reads the subscribe response's "reference" JSON field into id, which stays null when the field
 * is absent.
 */
package net.fendevik.feature.prime.data.remote.dto.subscription.subscribe.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetSubscribeResponseDto(
    @SerialName("reference") val id: String? = null,
)
