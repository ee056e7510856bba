/*
 * Sets up the payment selection on the order details screen from a loaded order. It decides
 * whether the payment sheet may open, resets stored order data in the view model, then seeds the
 * shown card and the selected payment method from the order's payment method. The class keeps no
 * state of its own: every result goes into the MutableState holders and view model states passed
 * in, so callers read them once invoke() returns.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import net.fendevik.feature.order.R
import net.fendevik.feature.order.checkout.presentation.common.getEmptyMadaCard
import net.fendevik.feature.order.checkout.presentation.model.UiMadaCard
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentCardsViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.orderDetails.presentation.core.utils.emptyPaymentMethod
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

/**
 * Each state in the constructor is shared with the caller and overwritten here; isLoading is only
 * ever set to true in this class, never cleared.
 */
internal class CardSelectionEffect(
    private val viewModel: OrderDetailsViewModel,
    private val orderDetails: UiOrderDetails,
    private val madaCardState: MutableState<UiMadaCard>,
    private val context: Context,
    private val paymentViewModel: PaymentViewModel,
    private val paymentCardsViewModel: PaymentCardsViewModel,
    private val isLoading: MutableState<Boolean>,
    private val isPaymentPending: MutableState<Boolean>,
    private val sheetEnabled: MutableState<Boolean>,
    private val flag: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        isLoading.value = true
        // Recomputed on every call and true when any single condition holds. Example: status "D"
        // gives true at once, while a "CASH" order whose status isValidCode accepts, with no
        // pending payment and amount 12.5, gives false.
        sheetEnabled.value =
            orderDetails.orderStatus == "D" ||
            orderDetails.paymentMode != "CASH" ||
            isPaymentPending.value ||
            !OrderDetailsViewModel.isValidCode(orderDetails.orderStatus) ||
            viewModel.amount.value == .0
        // Same condition as sheetEnabled but OR-ed with flag's previous value, so once flag is
        // true a later call never sets it back to false.
        flag.value =
            flag.value || (
                orderDetails.orderStatus == "D" ||
                orderDetails.paymentMode != "CASH" ||
                isPaymentPending.value ||
                !OrderDetailsViewModel.isValidCode(orderDetails.orderStatus) ||
                viewModel.amount.value == .0
            )

        viewModel.clearDataStoreState(
            orderDetails.orderId, orderDetails.orderStatus, orderDetails.delivered,
        )
        // Card-type methods overwrite both the shown card and the payment method, starting from
        // empty defaults and changing only the title, icon or name. An unknown method leaves every
        // state as it is.
        when (orderDetails.paymentMethod) {
            "APPLE-PAY-CREDIT-CARD", "APPLE-PAY-MADA" -> {
                madaCardState.value = getEmptyMadaCard().copy(
                    title = context.getString(
                        R.string.lbl_apple_pay,
                    ),
                    iconId = R.drawable.ic_vector_apple_pay,
                )
                // Both Apple Pay variants select the method named "APPLE-PAY-CREDIT-CARD".
                paymentViewModel.selectedPaymentMethodState.value =
                    emptyPaymentMethod().copy(name = "APPLE-PAY-CREDIT-CARD")
            }
            "MADA" -> {
                madaCardState.value = getEmptyMadaCard().copy(
                    title = context.getString(
                        R.string.mada_card,
                    ),
                    iconId = R.drawable.ic_mada_logo,
                )
                paymentViewModel.selectedPaymentMethodState.value =
                    emptyPaymentMethod().copy(name = "MADA")
            }
            "CASH" -> {
                val isDelivered = orderDetails.orderStatus == "D"
                val paidByWallet = orderDetails.useCustomerWallet && viewModel.amount.value == .0
                // No card stays selected for delivered orders or orders fully paid from the wallet
                if (isDelivered) {
                    paymentCardsViewModel.selectedCardState.value = null
                }
                if (paidByWallet) {
                    paymentCardsViewModel.selectedCardState.value = null
                }

                // A current "CASH" choice becomes a fresh empty "CASH" method and any other
                // non-null choice is kept. A null choice becomes "CASH" only while sheetEnabled is
                // true; otherwise it stays null.
                paymentViewModel.selectedPaymentMethodState.value =
                    if (paymentViewModel.selectedPaymentMethodState.value?.name == "CASH") {
                        emptyPaymentMethod().copy(name = "CASH")
                    } else {
                        paymentViewModel.selectedPaymentMethodState.value
                            ?: if (sheetEnabled.value) {
                                emptyPaymentMethod().copy(name = "CASH")
                            } else {
                                paymentViewModel.selectedPaymentMethodState.value
                            }
                    }
            }
            "CREDITCARD", "PAYFORT-CREDIT-CARD" -> {
                madaCardState.value = getEmptyMadaCard().copy(
                    title = context.getString(
                        R.string.credit_card,
                    ),
                    iconId = R.drawable.ic_credit_card_newv2,
                )
                paymentViewModel.selectedPaymentMethodState.value =
                    emptyPaymentMethod().copy(name = "CREDITCARD")
            }
            else -> Unit
        }
    }
}
