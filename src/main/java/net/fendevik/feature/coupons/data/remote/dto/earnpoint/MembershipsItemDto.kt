/*
 * Serializable membership entry whose three fields all default to null, so any missing JSON key
 * decodes as null.
 */
package net.fendevik.feature.coupons.data.remote.dto.earnpoint

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MembershipsItemDto(

	@SerialName("id")
	val id: Int? = null,

	@SerialName("membershipId")
	val membershipId: String? = null,

	@SerialName("isDefault")
	val isDefault: Boolean? = null
)
