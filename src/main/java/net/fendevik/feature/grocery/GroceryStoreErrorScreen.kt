/*
 * Builds the grocery screen shown when the menu list fails to load. The store info and coupons
 * section stays at the top, with an error view below that turns the failure into an error state
 * and offers a retry.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.presentation.data.UiRestaurant

@Composable
fun GroceryStoreErrorScreen(
    couponsList: UiCouponsList?,
    restaurant: UiRestaurant?,
    isEnabled: Boolean,
    onCouponSelected: (Coupon) -> Unit,
    menuListError: FendevikError,
    onCouponsClick: (() -> Unit)? = null,
    showCoupons: Boolean?,
    onRetry: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Column places this section above the error view, so the store header still renders
        // despite the failure; isEnabled feeds its showCoupons flag.
        StoreInfoAndCouponsSection(
            restaurant = restaurant,
            coupons = couponsList,
            showCoupons = isEnabled,
            showFavourite = showCoupons,
            onStoreInfoClick = onCouponsClick,
            onCouponSelected = onCouponSelected
        )
        GroceryErrorView(
            screenError = menuListError.toErrorState(),
            onRetry = onRetry
        )
    }
}
