/*
 * Describes one plan partner entry; every field defaults to null, so JSON that lacks a key still
 * decodes.
 */
package net.fendevik.feature.prime.data.remote.dto.partners.response

import kotlinx.serialization.Serializable

@Serializable
class PlanPartnerItemDto(
    val restaurantId: Int? = null,
    val logoUrl: String? = null,
    val countryCode: String? = null,
    val rank: Int? = null,
    val active: Boolean? = null,
)
