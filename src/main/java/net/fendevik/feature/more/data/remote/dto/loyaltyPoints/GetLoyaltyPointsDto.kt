/*
 * Wraps the loyalty points reply and maps the capitalised JSON keys Ok, Message and Data onto
 * nullable fields that default to null.
 */
package net.fendevik.feature.more.data.remote.dto.loyaltyPoints

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetLoyaltyPointsDto(
    @SerialName("Ok")
    val ok: Boolean? = null,
    @SerialName("Message")
    val message: String? = null,
    @SerialName("Data")
    val data: UserPointsDto? = null,
)
