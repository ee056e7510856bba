/*
 * Holds active and expired coupon lists decoded from JSON; a list missing from the JSON stays
 * null.
 */
package net.fendevik.feature.coupons.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class MyCouponsResponseDto(

	val activeCoupons: List<CouponDto>? = null,
    val expiredCoupons: List<CouponDto>? = null
)
