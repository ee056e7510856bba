/*
 * Describes a store coupon decoded by kotlinx.serialization, with its branches nested as a list of
 * CouponsBranchDto.
 */
package net.fendevik.feature.grocery.data.remote.dto.getStoreCoupons

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and has no default value, unlike the fields of CouponsBranchDto.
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
