/*
 * Renders the payment method picker for an order by combining the order view model's feature
 * flags, amount and status with the payment view model's selected method. Visibility and the
 * read-only, canceled and timed-out inputs are worked out again on each recomposition from these
 * values and the dialog flags passed in as MutableState. A tap logs an analytics event and then
 * sets the payment-methods flag to true.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.payment.presentation.ui.components.PaymentMethodsContainerV2
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

internal class PaymentMethodsItem(
    private val columnScope: ColumnScope,
    private val orderDetailsViewModel: OrderDetailsViewModel,
    private val paymentViewModel: PaymentViewModel,
    private val orderDetails: UiOrderDetails,
    private val showCancelState: MutableState<Boolean>,
    private val showReasonState: MutableState<Boolean>,
    private val showPaymentMethodsState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) = with(columnScope) {

        // Hidden only when the wallet flag is true, the wallet deduction is not 0.0 and the amount
        // is 0.0. For example, a deduction of 50.0 with an amount of 0.0 hides the picker. A null
        // flag counts as off, and null details pass the middle check because null != 0.0.
        val shouldHide = orderDetailsViewModel.featureFlags.isPayWithWalletEnabled() == true &&
                orderDetailsViewModel.orderDetailsStateRef.value.orderDetails?.walletAmountToDeduct != 0.0 &&
                orderDetailsViewModel.amount.value == 0.0

        AnimatedVisibility(visible = !shouldHide) {
            with(paymentViewModel) {
                // Read-only applies when the order is not delivered, when either dialog flag is
                // set, or when the wallet is used and the amount is 0.0, because && binds tighter
                // than ||.
                PaymentMethodsContainerV2(
                    method = selectedPaymentMethodState.value?.run {
                        SelectedPaymentMethod(
                            id,
                            type,
                            name.orEmpty(),
                            last4.orEmpty(),
                            loyalityType,
                            numberOfDigits,
                            timerLimit,
                            merchantId,
                        )
                    },
                    isReadOnly = !orderDetailsViewModel.isDelivered() ||
                            showCancelState.value ||
                            showReasonState.value ||
                            orderDetails.useCustomerWallet &&
                            orderDetailsViewModel.amount.value == 0.0,
                    isCanceled = with(orderDetailsViewModel) {
                        // Also treated as canceled whenever the status is not a valid code or the
                        // order is not delivered.
                        orderDetails.orderStatus == "C" ||
                                (OrderDetailsViewModel.isValidCode(
                                    orderDetails.orderStatus
                                ) && isDelivered()).not()
                    },
                    isTimedOut = orderDetails.orderStatus == "T"
                ) {
                    onPaymentMethodsPressed(orderDetailsViewModel, showPaymentMethodsState)
                }
            }
        }
    }

    private fun onPaymentMethodsPressed(
        model: OrderDetailsViewModel,
        state: MutableState<Boolean>
    ) {
        model.analytics.logEvent(
            Event(EventKey.ORDER_DETAILS_PAYMENT_METHODS_PRESSED)
        )
        state.value = true
    }
}
