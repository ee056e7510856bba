/*
 * Serializable request body for sending a prime gift: plan, receiver mobile number, message,
 * sender and subscription mode.
 */
package net.fendevik.feature.prime.data.remote.dto.primegift.sendgift.request

import kotlinx.serialization.Serializable

@Serializable
class SendPrimeGiftRequestDto(
    val planId: Int,
    val receiverMobileNumber: String,
    val message: String,
    val sender: String,
    val subscriptionMode: SubscriptionModeDto,
)
