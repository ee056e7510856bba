/*
 * Adds a prepay delivery info block to the order details list that is visible only for partner
 * orders. Tapping it opens a modal bottom sheet by launching show on the coroutine scope the
 * caller supplies.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.feature.order.core.ui.prepay.PrePayDeliveryInfo
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails

internal class PartnerPrePayItem(
    private val columnScope: ColumnScope,
    private val details: UiOrderDetails,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) = with(columnScope) {
        AnimatedVisibility(visible = details.isPartnerOrder) {
            PrePayDeliveryInfo(
                modifier = Modifier.padding(bottom = 15.dp),
                partnerDeliveryInfoClicked = { showSheet(scope, sheetState) },
            )
        }
    }

    private fun showSheet(scope: CoroutineScope, state: ModalBottomSheetState) {
        // show is a suspending call that animates the sheet, so it cannot run directly in the
        // click callback and needs a coroutine.
        scope.launch { state.show() }
    }
}
