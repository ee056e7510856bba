/*
 * Carries one coupon's terms: discount, its cap and minimum order, per-customer usage count,
 * currency and the restaurants it covers.
 */
package net.fendevik.feature.coupons

import net.fendevik.feature.coupons.presentation.data.CouponSupType
import net.fendevik.feature.coupons.presentation.data.CouponType

/**
 * Data-class equality compares every field, the restaurant list included.
 */
data class DomainCoupon(
    val code: String,

    val discount: Double,

    val endDate: String,

    val maximumDiscountAmount: Double,

    val minimumOrderAmount: Double,

    val name: String,

    val subType: CouponSupType,

    val type: CouponType,

    val numberOfUsagePerCustomer: Int,

    val currency: String,

    val numberOfRestaurants: Int,

    val restaurants: List<DomainRestaurant>
)
