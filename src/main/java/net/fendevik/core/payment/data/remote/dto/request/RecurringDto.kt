package net.fendevik.core.payment.data.remote.dto.request

import kotlinx.serialization.Serializable

/**
 * DTO for recurring payment settings
 */
@Serializable
data class RecurringDto(
    val recurrency: Int? = null,
    val recurrencyUnit: Int? = null
)
