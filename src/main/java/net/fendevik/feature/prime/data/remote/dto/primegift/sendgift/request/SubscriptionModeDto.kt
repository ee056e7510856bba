package net.fendevik.feature.prime.data.remote.dto.primegift.sendgift.request

import kotlinx.serialization.Serializable

/**
 * Whether a subscription is bought for oneself (NEW) or sent to someone else (GIFT).
 */
@Serializable
enum class SubscriptionModeDto { NEW, GIFT }
