/*
 * Holds one coupon's fields, with amounts and the end date kept as strings and separate flags
 * telling whether the maximum discount and minimum order amounts apply.
 */
package net.fendevik.feature.coupons.presentation.data

data class UiCoupon(
    val code: String,
    val discount: String,
    val endDate: String,
    val maximumDiscountAmount: String,
    val hasMaximumDiscountAmount: Boolean,
    val minimumOrderAmount: String,
    val hasMinimumOrderAmount: Boolean,
    val name: String,
    val subType: CouponSupType,
    val type: CouponType,
    val restaurants: List<Restaurant>,
    val numberOfUsagePerCustomer: Int,
    val numberOfRestaurants: Int
)
