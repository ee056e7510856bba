package net.fendevik.feature.grocery.data.remote.dto.getStoreCoupons

import kotlinx.serialization.Serializable

/**
 * Branch within a coupon.
 */
@Serializable
class CouponsBranchDto(
    val branchId: Int? = null,
    val branchName: String? = null,
)
