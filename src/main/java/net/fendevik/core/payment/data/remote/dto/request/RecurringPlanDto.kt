package net.fendevik.core.payment.data.remote.dto.request

import kotlinx.serialization.Serializable

/**
 * DTO for recurring plan settings
 */
@Serializable
data class RecurringPlanDto(
    val reference: String? = null,
    val name: String? = null,
    val description: String? = null
)
