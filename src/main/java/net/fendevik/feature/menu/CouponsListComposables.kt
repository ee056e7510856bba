/*
 * Shows coupons in a horizontally scrolling row with 10 dp side padding and 5 dp gaps. Taps on a
 * coupon go to the caller's onClick, which defaults to doing nothing. Each item is drawn by a
 * CouponItemContent built from the whole list and the callback, which receives the item's index.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CouponsList(couponsList: List<UICoupon>, onClick: (UICoupon) -> Unit = {}) {
    LazyRow(
        state = rememberLazyListState(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp),
        contentPadding = PaddingValues(start = 10.dp, end = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.Start),
        content = {
            items(
                count = couponsList.size,
                key = { index -> "$index.${couponsList[index].name}" },
                contentType = { null },
                itemContent =
                    { index ->
                        with(CouponItemContent(couponsList, onClick)) { content(index) }
                    }
            )
        }
    )
}
