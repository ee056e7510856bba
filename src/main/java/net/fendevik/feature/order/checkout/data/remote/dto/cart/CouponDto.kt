/*
 * Carries coupon details decoded by kotlinx.serialization; each field defaults to null when the
 * payload omits it.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class CouponDto(
    val couponType: String? = null,
    val couponMessage: String? = null,
    val couponAmount: Double? = null,
    val validCoupon: Boolean? = null,
    val couponName: String? = null
)
