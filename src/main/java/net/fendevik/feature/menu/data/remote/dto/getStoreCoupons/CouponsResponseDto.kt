/*
 * Decoded coupons reply: an optional coupon list, status code and message.
 */
package net.fendevik.feature.menu.data.remote.dto.getStoreCoupons

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no defaults, the default Json setup needs every key present, though each value may be null.
 */
@Serializable
class CouponsResponseDto(
    @SerialName("content")
    val content: List<CouponDto>?,
    val statusCode: Int?,
    val message: String?
) {

}
