package net.fendevik.feature.prime.data.remote.dto.plan.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A Prime plan as membership/prime-plan returns it. Every field defaults to null, so absent JSON
 * keys decode instead of failing.
 */
@Serializable
class GetPlanResponseDto(
    val planId: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val price: Double? = null,
    val currency: String? = null,
    val durationInDays: Int? = null,
    val faqUrl: String? = null,
    val segmentId: String? = null,
    val isRecurrable: Boolean? = null
)
