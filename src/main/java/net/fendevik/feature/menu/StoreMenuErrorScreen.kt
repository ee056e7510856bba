/*
 * Shows the store menu's failure state. The store header and coupons stay above an error view with
 * a retry action, so the user keeps store context when the menu fails to load.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.presentation.data.UiRestaurant

@Composable
fun StoreMenuErrorScreen(
    categoryList: List<MenuCategory>,
    couponsList: UICouponsList?,
    restaurant: UiRestaurant?,
    isCouponsEnabled: Boolean,
    onCouponSelected: (UICoupon) -> Unit,
    isFavourite: Boolean?,
    menuListError: FendevikError,
    onMenuLayoutModeChanged: (Int) -> Unit,
    onRetry: () -> Unit,
    onClose: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StoreInfoAndCouponsSection(
            restaurant = restaurant,
            showMenuOptions = categoryList.isNotEmpty(),
            coupons = couponsList,
            onMenuLayoutModeChanged = onMenuLayoutModeChanged,
            showCoupons = isCouponsEnabled,
            showDetails = isFavourite,
            onStoreInfoClick = onClose,
            onCouponSelected = { uiCoupon: UICoupon ->
                onCouponSelected(uiCoupon)
            }
        )

        // The error is mapped to a menu-specific error before display, and onRetry is passed
        // through unchanged.
        MenuErrorView(
            screenError = menuListError.toMenuError(), onRetry = onRetry
        )


    }
}
