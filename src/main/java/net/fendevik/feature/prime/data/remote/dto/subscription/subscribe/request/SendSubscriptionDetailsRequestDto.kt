/*
 * Serializes the plan and subscription mode sent when subscribing, reusing the mode type from the
 * prime gift request package.
 */
package net.fendevik.feature.prime.data.remote.dto.subscription.subscribe.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.fendevik.feature.prime.data.remote.dto.primegift.sendgift.request.SubscriptionModeDto

/**
 * Neither field has a default, so every request must supply both a plan ID and a mode.
 */
@Serializable
class SendSubscriptionDetailsRequestDto(
    @SerialName("planId")
    val planId: String,
    @SerialName("subscriptionMode")
    val subscriptionMode: SubscriptionModeDto
)
