package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.presentation.data.UiRestaurant

/**
 * Error layout that keeps the store header and coupons visible above the error, so the user still
 * sees which store failed to load its menu.
 */
@Composable
fun GroceryStoreErrorScreen(
    couponsList: UiCouponsList?,
    restaurant: UiRestaurant?,
    isEnabled: Boolean,
    onCouponSelected: (couponId: String?) -> Unit,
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
        StoreInfoAndCouponsSection(
            restaurant = restaurant,
            couponsList = couponsList,
            isEnabled = isEnabled,
            showCoupons = showCoupons,
            onClick = onCouponsClick,
            onCouponSelected = onCouponSelected
        )
        // Stacked below the store section. Retry goes only through onRetry; this screen keeps no
        // state of its own.
        GeneralErrorView(
            errorState = menuListError.toErrorState(),
            onRetry = onRetry
        )
    }
}
