package net.fendevik.feature.prime.data.remote.dto.subscription.cancel

import kotlinx.serialization.Serializable

/**
 * Body of the cancel-subscription-recurring request.
 */
@Serializable
class CancelSubscriptionDto(
    val subscriptionId: String
)
