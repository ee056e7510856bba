/*
 * Holds one coupon decoded by kotlinx.serialization, with every field nullable and defaulting to
 * null.
 */
package net.fendevik.feature.coupons.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent key decodes to null because each property has a null default, and numberOfResturants
 * and resturants are read from the keys numberOfRestaurants and restaurants.
 */
@Serializable
data class CouponDto(
    val allowedNumberOfUsagePerCustomer: Int? = null,
    val code: String? = null,
    val currency: String? = null,
    val discount: Double? = null,
    val endDate: String? = null,
    val maximumDiscountAmount: Double? = null,
    val minimumOrderAmount: Double? = null,
    val name: String? = null,
    @SerialName("numberOfRestaurants")
    val numberOfResturants: Int? = null,
    @SerialName("restaurants")
    val resturants: List<RestaurantDto>? = null,
    val subType: String? = null,
    val type: String? = null,
)
