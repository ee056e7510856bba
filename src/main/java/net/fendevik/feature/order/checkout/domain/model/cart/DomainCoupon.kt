/*
 * Carries one coupon's amount, message, type, name and validity flag as plain values.
 */
package net.fendevik.feature.order.checkout.domain.model.cart

data class DomainCoupon(
    val couponAmount: Double,
    val couponMessage: String,
    val couponType: String,
    val validCoupon: Boolean,
    val couponName: String
)
