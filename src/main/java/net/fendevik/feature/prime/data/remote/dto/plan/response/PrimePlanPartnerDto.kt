/*
 * Serializable response model for a plan partner; every field defaults to null, so JSON lacking
 * any key still decodes.
 */
package net.fendevik.feature.prime.data.remote.dto.plan.response

import kotlinx.serialization.Serializable

@Serializable
internal class PrimePlanPartnerDto(
    val restaurantId: Int? = null,
    val logoUrl: String? = null,
    val countryCode: String? = null,
    val rank: Int? = null,
    val active: Boolean? = null
)
