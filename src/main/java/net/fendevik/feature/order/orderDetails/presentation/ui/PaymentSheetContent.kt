/*
 * Supplies the payment status bottom sheet's content and handles its change callback. The sheet is
 * asked to display when sheetVisibleState is set, the wallet payment succeeded, or
 * paymentDoneState is set. While sheetVisibleState is true, the callback logs a TIP_PAID analytics
 * event with the selected tip's id. On success it hides the sheet from a coroutine launched in
 * scope.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.payment.presentation.ui.components.PaymentStatusBottomSheet
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.PayWithWalletState

class PaymentSheetContent(private val sheetState: ModalBottomSheetState,
                          private val viewModel: OrderDetailsViewModel,
                          private val scope: CoroutineScope,
                          private val sheetVisibleState: MutableState<Boolean>,
                          private val payWithWalletState: State<PayWithWalletState>,
                          private val paymentDoneState: MutableState<Boolean>) {
    @Composable
    fun ColumnScope.SheetContent() {
        // Comparing isSuccess with true treats a null wallet result as not successful. The second
        // argument passes the sheet's current visibility.
        PaymentStatusBottomSheet(
            sheetVisibleState.value || payWithWalletState.value.isSuccess == true || paymentDoneState.value,
            sheetState.isVisible,
            remember(viewModel, scope, sheetState) {
                { isSuccess: Boolean ->
                    onPaymentSheetChange(viewModel, scope, sheetVisibleState, sheetState, isSuccess)
                }
            }
        )
    }

    companion object {
        private fun onPaymentSheetChange(viewModel: OrderDetailsViewModel,
                                         scope: CoroutineScope,
                                         sheetVisibleState: MutableState<Boolean>,
                                         sheetState: ModalBottomSheetState,
                                         isSuccess: Boolean) {
            if (sheetVisibleState.value) {
                // No event is logged when no tip is selected.
                viewModel.selectedDriverTipRef.value?.let { selectedTip ->
                    viewModel.analytics.logEvent(
                        Event(name = EventKey.TIP_PAID,
                            params = hashMapOf("OptionId" to selectedTip.tipId))
                    )
                }
            }
            // A failed result leaves the sheet open.
            if (isSuccess) scope.launch {
                HideSheetAction(sheetState).run()
            }
        }
    }
}
