/*
 * Carries the deserialized active-subscription status and optional expiration date.
 */
package net.fendevik.feature.prime.data.remote.dto.subscription.isactive.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to null, and the key activeSubscription fills isSubscribed.
 */
@Serializable
class GetActiveSubscriptionResponseDto(
    @SerialName("expirationDate")
    val expirationDate: String? = null,
    @SerialName("activeSubscription")
    val isSubscribed: Boolean? = null
)
