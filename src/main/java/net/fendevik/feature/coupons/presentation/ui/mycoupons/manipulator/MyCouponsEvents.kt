/*
 * Events for the my-coupons screen: clearing an error, choosing a coupon, and dismissing the
 * details sheet.
 */
package net.fendevik.feature.coupons.presentation.ui.mycoupons.manipulator

import net.fendevik.feature.coupons.presentation.data.UiCoupon

sealed class MyCouponsEvents  {
    data object ErrorCanceled: MyCouponsEvents()
    data class OnCouponClicked(val coupon: UiCoupon): MyCouponsEvents()
    data object OnDetailsSheetDismiss: MyCouponsEvents()
}
