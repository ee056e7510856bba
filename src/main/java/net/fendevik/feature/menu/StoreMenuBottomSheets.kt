/*
 * Composes the store menu's optional coupon sheet above the item search sheet in one column,
 * passing dismissals, query edits and item taps to the caller's callbacks.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun StoreMenuBottomSheets(
    modifier: Modifier = Modifier,
    coupon: UICoupon?,
    isNewCoupon: Boolean,
    isSearchVisible: Boolean,
    state: StoreMenuState,
    onStoreMenuEvent: (SearchQueryChanged) -> Unit,
    onMenuItemClick: (UiMenuListItem) -> Unit,
    onDismiss: () -> Unit = { }
) {

    Column(modifier = modifier) {

        // The coupon sheet is composed only when the feature flag is on and a coupon exists.
        if (state.isNewCouponEnabled && coupon != null) CouponBottomSheet(
            { onDismiss() },
            coupon.code,
            coupon.maximumDiscountWithCurrency,
            coupon.discountText,
            coupon.endDate,
            isNewCoupon,
            coupon.couponValidTimes,
            coupon.type
        )
        // Dismissing search also resets the query by sending an empty SearchQueryChanged, and a
        // null search list is shown as empty.
        MenuItemsSearchSheet(
            onDismiss = { onDismiss(); onStoreMenuEvent(SearchQueryChanged("")) },
            isVisible = isSearchVisible,
            onQueryChange = { onStoreMenuEvent(SearchQueryChanged(it)) },
            expanded = state.isItemPreparationTimeEnabled,
            searchMenuList = state.searchMenuList ?: emptyList(),
            onItemClick = { onMenuItemClick(it) },
        )
    }
}
