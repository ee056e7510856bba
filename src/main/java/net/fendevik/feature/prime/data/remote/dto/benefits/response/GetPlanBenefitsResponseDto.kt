/*
 * Holds one plan benefit that kotlinx.serialization decodes from the named JSON keys.
 */
package net.fendevik.feature.prime.data.remote.dto.benefits.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a missing key decodes to null instead of
 * failing.
 */
@Serializable
class GetPlanBenefitsResponseDto(
    @SerialName("benefitId")
    val benefitId: Int? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("imageUrl")
    val imageUrl: String? = null,
    @SerialName("isActive")
    val isActive: Boolean? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("sortOrder")
    val sortOrder: Int? = null,
    @SerialName("subscriptionPlanId")
    val subscriptionPlanId: Int? = null,
    @SerialName("withPartners")
    val withPartners: Boolean? = null
)
