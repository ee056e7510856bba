/*
 * Shows the pickup address section in a lazy list row only after order details have loaded and are
 * marked leap, and animates it in and out as that flag changes.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState

internal class LeapAddressItem(
    private val orderDetailsState: State<OrderDetailsState>,
    private val columnScope: ColumnScope,
    private val activity: Activity,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) = with(itemScope) {
        // Reading the State's value here makes this recompose when the details change, and nothing
        // is drawn while they are null.
        orderDetailsState.value.orderDetails?.let { orderDetails ->
            columnScope.AnimatedVisibility(orderDetails.isLeap) {
                with(PickupAddressSection(activity)) { renderPickupAddress() }
            }
        }
    }
}
