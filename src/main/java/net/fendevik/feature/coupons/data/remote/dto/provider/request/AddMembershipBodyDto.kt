/*
 * Request body carrying a required provider and membership ID, serialized under the capitalized
 * keys "ProviderId" and "MembershipId".
 */
package net.fendevik.feature.coupons.data.remote.dto.provider.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class AddMembershipBodyDto(
    @SerialName("ProviderId")
    val providerId: Int,
    @SerialName("MembershipId")
    val membershipId: String,
)
