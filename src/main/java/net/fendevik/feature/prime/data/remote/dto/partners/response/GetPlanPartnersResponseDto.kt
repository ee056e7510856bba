/*
 * Decodes a plan partners response with kotlinx.serialization into an optional count and an
 * optional list of partner items.
 */
package net.fendevik.feature.prime.data.remote.dto.partners.response

import kotlinx.serialization.Serializable

@Serializable
class GetPlanPartnersResponseDto(
    val partnersCount: Int? = null,
    val planPartners: List<PlanPartnerItemDto>? = null,
)
