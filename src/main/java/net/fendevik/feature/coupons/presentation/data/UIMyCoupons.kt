/*
 * Coupons split into an active list and an expired list for display.
 */
package net.fendevik.feature.coupons.presentation.data

data class UIMyCoupons(
    val activeCoupons: List<UiCoupon>,
    val expiredCoupons: List<UiCoupon>
)
