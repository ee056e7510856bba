/*
 * Shows a driver-tip prompt and a list of tip choices on the order details screen, but only while
 * a chain of order, state and view-model checks passes. The visibility flag is recomputed on each
 * recomposition from three shared MutableState flags, the order details snapshot and the view
 * model. Tip selection runs through the view model: each tip's highlighted state is read from
 * selectedDriverTipRef, and a tap is handed to setSelectedDriverTip. Whether the list is treated
 * as online payment comes from the payment view model's selected method.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.getGreen
import net.fendevik.feature.order.orderDetails.presentation.model.UiDriverTip
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.components.DriverTips
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

/**
 * visibleState gates the whole item, and walletState or tipsState being true hides it, so other
 * items sharing these states can suppress the tips section.
 */
internal class DriverTipsItem(
    private val viewModel: OrderDetailsViewModel,
    private val details: UiOrderDetails,
    private val visibleState: MutableState<Boolean>,
    private val walletState: MutableState<Boolean>,
    private val tipsState: MutableState<Boolean>,
    private val paymentViewModel: PaymentViewModel,
    private val columnScope: ColumnScope,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Because of && short-circuiting, the run block is skipped entirely when visibleState is
        // false. A null isDriverTipsEnabled counts as disabled, while a null sendToSaned counts as
        // true.
        val tipsVisibility = visibleState.value && run {
            val orderStatus = details.orderStatus
            val hasWalletOrTip = walletState.value || tipsState.value
            val tips = details.tips
            // A null orderDetails is treated as a non-partner order, so it does not hide the tips
            // by itself.
            val currentOrder = viewModel.orderDetailsState.value.orderDetails
            (currentOrder == null || !currentOrder.isPartnerOrder) &&
                OrderDetailsViewModel.isTipEligibleStatus(orderStatus) &&
                !hasWalletOrTip &&
                orderStatus != "D" &&
                viewModel.featureFlags.isDriverTipsEnabled == true &&
                tips.isNotEmpty() &&
                (viewModel.orderDetailsState.value.orderDetails?.sendToSaned ?: true) &&
                viewModel.isDriverTipAvailable()
        }
        // The section is kept in composition and animated in and out instead of being dropped.
        // isOnlinePayment below is false when no payment method is selected and true for any
        // method whose name is not "CASH".
        columnScope.AnimatedVisibility(visible = tipsVisibility) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Display the message encouraging the user to thank the driver
                Text(
                    text = stringResource(R.string.lbl_want_to_thank_driver),
                    color = black,
                    fontSize = 15.sp,
                )

                // Display additional information about the tips
                Text(
                    text = stringResource(R.string.lbl_driver_tips_more_info),
                    color = getGreen(),
                    fontSize = 12.sp,
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Call the function to display the list of driver tips
                DriverTips(
                    tipsList = details.tips,
                    isSelected = { tip -> isSelectedTip(viewModel, tip) },
                    currency = details.currency,
                    // Floating prices are supported when a payment method other than cash is selected
                    isOnlinePayment = paymentViewModel.selectedPaymentMethodState.value
                        ?.let { it.name != "CASH" } ?: false,
                    currencyHelper = viewModel.currencyHelper,
                    onTipSelected = { tipResponse -> onTipSelected(viewModel, tipResponse) },
                )
            }
        }
    }

    companion object {

        /**
         * This uses UiDriverTip's equals, so a tip is marked selected when it equals the stored
         * reference, not only when it is the same instance.
         */
        private fun OrderDetailsViewModel.isSelectedTip(tip: UiDriverTip): Boolean =
            tip == selectedDriverTipRef.value

        /**
         * Both this function and the extension above compile to static methods taking
         * (OrderDetailsViewModel, UiDriverTip), so a distinct JVM name avoids a signature clash.
         * The same applies to onTipSelectedOf.
         */
        @JvmName("isSelectedTipOf")
        private fun isSelectedTip(viewModel: OrderDetailsViewModel, tip: UiDriverTip): Boolean {
            return with(viewModel) { isSelectedTip(tip) }
        }

        /**
         * This forwards the tapped tip unchanged to the view model, which owns the selection that
         * isSelectedTip later compares against.
         */
        private fun OrderDetailsViewModel.onTipSelected(tipResponse: UiDriverTip) {
            setSelectedDriverTip(tipResponse)
        }

        @JvmName("onTipSelectedOf")
        private fun onTipSelected(viewModel: OrderDetailsViewModel, tipResponse: UiDriverTip) {
            with(viewModel) { onTipSelected(tipResponse) }
        }
    }
}
