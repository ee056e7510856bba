package net.fendevik.feature.prime.data.remote.dto.subscription.activedetails.response

import kotlinx.serialization.Serializable
import net.fendevik.feature.prime.data.remote.dto.plan.response.GetPlanResponseDto

/**
 * The user's active subscription. Every field defaults to null, so absent JSON keys decode.
 */
@Serializable
class GetSubscriptionDetailsResponseDto(
    val subscriptionId: String? = null,
    val userId: Int? = null,
    val status: String? = null,
    val startedOn: String? = null,
    val expiresOn: String? = null,
    val invoiceId: String? = null,
    val invoiceUrl: String? = null,
    val planDetails: GetPlanResponseDto? = null,
    val hasActiveRecurring: Boolean? = null,
    val recurring: RecurringDetailsDto? = null
)

/**
 * The recurring billing of a subscription; fields default to null.
 */
@Serializable
class RecurringDetailsDto(
    val subscriptionRecurringId: String? = null,
    val durationInDays: Int? = null,
    val amount: Double? = null,
    val nextBillingDate: String? = null
)
