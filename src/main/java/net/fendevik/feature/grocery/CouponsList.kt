/*
 * Shows the coupons as a full-width row that scrolls sideways, with 10dp padding at each end, 5dp
 * gaps between items packed from the start, and 5dp of space below. The whole list and the click
 * callback go to GroceryCouponItem inside the row's content block. By default a click does
 * nothing.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CouponsList(
    couponsList: List<Coupon>,
    onOptionClick: (Coupon) -> Unit = {},
) {
    // The state is remembered, so the scroll position survives recomposition.
    val state = rememberLazyListState()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp),
        state = state,
        contentPadding = PaddingValues(
            start = 10.dp,
            end = 10.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.Start),
    ) {
        // The list is passed as a whole, not item by item.
        GroceryCouponItem(
            items = couponsList,
            onOptionClick = onOptionClick
        )
    }
}
