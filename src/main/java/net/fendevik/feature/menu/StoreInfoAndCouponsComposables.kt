/*
 * Lays out the store header as a top-aligned column: StoreInfoSection when a restaurant is
 * present, then the coupon list and the layout toggle, but only while showMenuOptions is true.
 * Coupons also need showCoupons, and the list must be non-null inside a non-null coupons object. A
 * null at either level skips the list.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import net.fendevik.core.ui.presentation.data.UiRestaurant

@Composable
fun StoreInfoAndCouponsSection(
    restaurant: UiRestaurant?,
    showMenuOptions: Boolean,
    coupons: UICouponsList?,
    onMenuLayoutModeChanged: (Int) -> Unit,
    showCoupons: Boolean,
    showDetails: Boolean?,
    onStoreInfoClick: (() -> Unit)? = null,
    onCouponSelected: (UICoupon) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        restaurant?.let { StoreInfoSection(it, showDetails, onStoreInfoClick) }

        if (showMenuOptions) {
            if (showCoupons) {
                coupons?.couponsList?.let {
                    CouponsList(
                        couponsList = it,
                        onClick = remember(onCouponSelected) {
                            { coupon: UICoupon ->
                                onCouponSelected(coupon)
                            }
                        }
                    )
                }
            }
            // The toggle appears whenever showMenuOptions is true, whatever showCoupons says. Its
            // wrapper lambda is remembered on the callback.
            MenuListLayoutToggle(remember(onMenuLayoutModeChanged) {
                { index: Int ->
                    onMenuLayoutModeChanged(index)
                }
            })
        }
    }
}
