/*
 * Holds the coupon items passed to the store info and coupons section.
 */
package net.fendevik.feature.grocery

data class UiCouponsList(val couponsList: ArrayList<UiCouponsListItem>)
