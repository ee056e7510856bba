/*
 * Coupon branch entry; either key may be absent, since both default to null.
 */
package net.fendevik.feature.menu.data.remote.dto.getStoreCoupons

import kotlinx.serialization.Serializable

@Serializable
class CouponsBranchDto(
    val branchId: Int? = null,
    val branchName: String? = null
)
