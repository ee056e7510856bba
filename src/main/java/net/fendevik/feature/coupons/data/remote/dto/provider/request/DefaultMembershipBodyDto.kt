/*
 * Request body with the same capitalized keys as AddMembershipBodyDto, but MembershipId is
 * serialized as an integer, not a string.
 */
package net.fendevik.feature.coupons.data.remote.dto.provider.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class DefaultMembershipBodyDto(
    @SerialName("ProviderId")
    val providerId: Int,
    @SerialName("MembershipId")
    val membershipId: Int,
)
