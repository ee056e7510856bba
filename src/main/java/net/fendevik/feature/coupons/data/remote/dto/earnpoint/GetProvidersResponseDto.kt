/*
 * Describes one provider entry decoded from JSON, where each field falls back to null when its key
 * is absent.
 */
package net.fendevik.feature.coupons.data.remote.dto.earnpoint

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key memberships is read into membershipsDto through SerialName.
 */
@Serializable
data class GetProvidersResponseDto(

	val providerId: Int? = null,
	val providerName: String? = null,
	val points: Double? = null,
	val pointsMsg: String? = null,
	val hasDefault: Boolean? = null,
	val logo: String? = null,
	@SerialName("memberships")
	val membershipsDto: List<MembershipsItemDto>? = null
)
