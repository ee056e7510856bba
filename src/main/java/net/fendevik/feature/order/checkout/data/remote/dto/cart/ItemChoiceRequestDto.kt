/*
 * Wraps one item choice's id for a serialized cart request.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemChoiceRequestDto(
    @SerialName("id") val id: Int? = null,
)
