/*
 * Adds one row per order loaded by paging into a lazy list. It passes the reorder-button flag from
 * screen state to each row. It also wraps the click callbacks so each one reports its own order.
 */
package net.fendevik.feature.order.myOrders.presentation.ui.composables.order.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import net.fendevik.feature.order.myOrders.presentation.model.MyOrderUI
import net.fendevik.feature.order.myOrders.presentation.ui.composables.order.item.MyOrderItem
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.MyOrdersState

fun LazyListScope.myOrdersList(
    state: MyOrdersState,
    ordersPagingData: LazyPagingItems<MyOrderUI>,
    onReorderClicked: (order: MyOrderUI) -> Unit,
    onOrderClicked: (order: MyOrderUI) -> Unit
) {
    // Indexing the paging items can trigger further page loads. A null entry renders nothing.
    // Every row except the last gets a divider: with 5 items, indexes 0–3 get one.
    items(ordersPagingData.itemCount) { index ->
        ordersPagingData[index]?.let { ui ->
            MyOrderItem(
                order = ui,
                showReorderButton = state.isReorderEnabled,
                showDivider = index < ordersPagingData.itemCount - 1,
                onReorderClicked = {
                    onReorderClicked(ui)
                },
                onOrderClicked = {
                    onOrderClicked(ui)
                }
            )
        }
    }
}
