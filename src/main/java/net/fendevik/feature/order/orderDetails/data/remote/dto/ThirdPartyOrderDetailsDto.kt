package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * A line of a third-party (UMC) order, with its options and what the user reported missing.
 */
@Serializable
data class ThirdPartyOrderDetailsDto(
    val id: String = "",
    val imageUrl: String? = null,
    val quantity: Int = 0,
    val nameAr: String = "",
    val nameEn: String = "",
    val price: Double = 0.0,
    val options: List<ThirdPartyOrderDetailsOptionsDto>? = null,
    val missingItemQuantity: Int = 0,
    val missingItemComment: String? = null,
)

@Serializable
data class ThirdPartyOrderDetailsOptionsDto(
    val name: String = "",
    val nameAr: String = "",
    val nameEn: String = "",
    val price: Double = 0.0,
    val quantity: Int = 0,
)
