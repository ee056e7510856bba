/*
 * Splits a user's coupons into an active list and an expired list.
 */
package net.fendevik.feature.coupons

data class DomainMyCoupons(
    val activeCoupons: List<DomainCoupon>,
    val expiredCoupons: List<DomainCoupon>,
)
