/*
 * Immutable coupon details, with amount, message, type, name and a validity flag.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiCoupon(
    val couponAmount: Double,
    val couponMessage: String,
    val couponType: String,
    val validCoupon: Boolean,
    val couponName: String,
)
