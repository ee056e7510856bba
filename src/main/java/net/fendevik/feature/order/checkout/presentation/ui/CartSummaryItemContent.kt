/*
 * Shows a partner-delivery pre-pay notice in the checkout list and opens a modal bottom sheet when
 * the notice is tapped. The notice appears only while the current cart summary marks the order as
 * partner delivery. Tapping launches a coroutine in the given scope, because `show()` on the sheet
 * state is a suspending call.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.core.ui.prepay.PrePayDeliveryInfo

internal class CartSummaryItemContent(
    private val columnScope: ColumnScope,
    private val cartSummaryState: State<CartSummaryState>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) {
    @Composable
    fun LazyItemScope.renderPrePayItem() {
        val cartSummaryResponse = cartSummaryState.value.cartSummaryResponse
        // Uses the column's `AnimatedVisibility`, so the notice animates in and out within the
        // enclosing column. A null response, or a `partnerDelivery` that is null or false, keeps
        // the notice hidden.
        columnScope.AnimatedVisibility(
            visible = cartSummaryResponse?.partnerDelivery == true,
            content = {
                PrePayDeliveryInfo(
                    modifier = Modifier.padding(bottom = 15.dp),
                ) { scope.launch { sheetState.show() } }
            },
        )
    }
}
