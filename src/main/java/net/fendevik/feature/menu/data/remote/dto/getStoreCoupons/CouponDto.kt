/*
 * Decoded shape of one store coupon, with its branch list nested as CouponsBranchDto entries.
 */
package net.fendevik.feature.menu.data.remote.dto.getStoreCoupons

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present, though its
 * value may be null.
 */
@Serializable
class CouponDto(
    val code: String?,
    val name: String?,
    val endDate: String?,
    val branches: List<CouponsBranchDto>?,
    val minimumOrderAmount: Double?,
    val type: Int?,
    val subType: Int?,
    val discount: Double?,
    val maximumDiscountAmount: Double?,
    val allowedNumberOfUsagePerCustomer: Int?,
)
