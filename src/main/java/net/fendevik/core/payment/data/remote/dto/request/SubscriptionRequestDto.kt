/*
 * Request body for a subscription payment, nesting card, recurring and plan objects for kotlinx
 * serialization.
 */
package net.fendevik.core.payment.data.remote.dto.request

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so callers set only the fields they need.
 */
@Serializable
data class SubscriptionRequestDto(
    val division: String? = null,
    val country: String? = null,
    val reference: String? = null,
    val totalAmount: Double? = null,
    val paymentType: Int? = null,
    val customerIp: String? = null,
    val card: PaymentCardDto? = null,
    val recurring: RecurringDto? = null,
    val plan: RecurringPlanDto? = null,
)
