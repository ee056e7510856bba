/*
 * Two coupon states; CouponTab uses them to mark which list a tab shows.
 */
package net.fendevik.feature.coupons.presentation.data

enum class CouponStatus {
    AVAILABLE, EXPIRED
}
