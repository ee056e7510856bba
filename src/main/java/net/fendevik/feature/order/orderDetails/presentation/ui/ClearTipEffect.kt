/*
 * Resets the selected driver tip to null when the current payment choice is cash or absent, so a
 * tip stays selected only with a non-cash method. run reads the state once per call and changes
 * nothing else.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.runtime.MutableState

import net.fendevik.feature.order.checkout.presentation.model.UiMadaCard
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

class ClearTipEffect(private val viewModel: OrderDetailsViewModel, private val selectedCardState: MutableState<UiMadaCard?>, private val paymentViewModel: PaymentViewModel) {
    fun run() {
        val selectedCard = selectedCardState.value
        val selectedCardAlias = paymentViewModel.selectedPaymentMethodState.value

        // With newPaymentEnabled true, the payment view model's selected method is checked by
        // name. Otherwise the card in selectedCardState is checked by brandName, and this includes
        // a null orderDetails.
        val shouldClearTip =
            if (viewModel.orderDetailsStateRef.value.orderDetails?.newPaymentEnabled == true) {
                (selectedCardAlias == null ||
                        selectedCardAlias.name == "CASH") &&
                        viewModel.selectedDriverTipRef.value != null
            } else {
                (selectedCard == null || selectedCard.brandName == "CASH") &&
                        viewModel.selectedDriverTipRef.value != null
            }

        if (shouldClearTip) {
            viewModel.setSelectedDriverTip(null)
        }
    }
}
