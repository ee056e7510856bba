/*
 * Serializable coupons response; its coupon list, status code and message may each be null.
 */
package net.fendevik.feature.grocery.data.remote.dto.getStoreCoupons

import kotlinx.serialization.Serializable

@Serializable
class CouponsResponseDto(
    val content: List<CouponDto>?,
    val statusCode: Int?,
    val message: String?
)
