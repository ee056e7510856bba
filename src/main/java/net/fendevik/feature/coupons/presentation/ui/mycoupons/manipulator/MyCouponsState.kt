/*
 * Immutable state for the my-coupons screen. Its defaults describe an idle screen with no error
 * and no data, empty active and expired lists, and no selected coupon.
 */
package net.fendevik.feature.coupons.presentation.ui.mycoupons.manipulator

import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.coupons.presentation.data.UIMyCoupons
import net.fendevik.feature.coupons.presentation.data.UiCoupon

data class MyCouponsState(
    val isLoading: Boolean = false,
    val error: FendevikError? = null,
    val data: UIMyCoupons? = null,

    val activeCoupons: List<UiCoupon> = emptyList(),
    val expiredCoupons: List<UiCoupon> = emptyList(),

    val selectedCoupon: UiCoupon? = null
)
