/*
 * Plain data holder for one coupon, with order-limit and discount numbers, type and subtype, a
 * validity count, and text fields. Equality compares all twelve properties.
 */
package net.fendevik.feature.menu

data class UICoupon(
    val code: String,
    val name: String,
    val endDate: String,
    val branches: ArrayList<*>,
    val minimumOrderAmount: Double,
    val type: RestaurantCouponType,
    val subType: CouponDiscountType,
    val discount: Double,
    val maximumDiscountAmount: Double,
    val couponValidTimes: Int,
    val discountText: String,
    val maximumDiscountWithCurrency: String
)
