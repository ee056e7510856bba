package net.fendevik.feature.prime.data.remote.dto.primegift.giftplan

import kotlinx.serialization.Serializable

/**
 * A plan that can be gifted, as membership/prime-gift/plans returns it; fields default to null.
 */
@Serializable
class GiftPlanResponseDto(
    val planId: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val price: Double? = null,
    val currency: String? = null,
    val durationInDays: Int? = null
)
