package net.fendevik.feature.coupons.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * A restaurant a coupon applies to; every field defaults to null.
 */
@Serializable
data class RestaurantDto(
    val countryCode: String? = null,
    val logo: String? = null,
    val nameAr: String? = null,
    val nameEn: String? = null,
    val restaurantId: Int? = null,
    val restaurantName: String? = null,
)
