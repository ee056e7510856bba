/*
 * Wraps a mutable list of UI coupons in one data class value.
 */
package net.fendevik.feature.menu

data class UICouponsList(val couponsList : ArrayList<UICoupon>)
