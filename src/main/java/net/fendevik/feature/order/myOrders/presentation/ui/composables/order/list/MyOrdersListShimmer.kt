/*
 * Fills a lazy list with nine placeholder order rows while data loads.
 */
package net.fendevik.feature.order.myOrders.presentation.ui.composables.order.list

import androidx.compose.foundation.lazy.LazyListScope
import net.fendevik.feature.order.myOrders.presentation.ui.composables.order.item.MyOrderItemShimmer

fun LazyListScope.myOrdersListShimmer(showBadge: Boolean) {
    // index < 8 gives each row but the ninth a divider.
    items(9) { index ->
        MyOrderItemShimmer(
            showBadge = showBadge, showDivider = index < 8
        )
    }
}
