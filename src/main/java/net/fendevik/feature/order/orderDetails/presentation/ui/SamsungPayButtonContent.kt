/*
 * Shows a full-width white row, 50 dp high, that holds either a Samsung Pay button or the regular
 * PayButton. The choice depends on the payment method currently selected in PaymentViewModel and
 * on a feature flag. The collaborators come in as constructor fields, and content() is an
 * extension on AnimatedVisibilityScope, so it has to be called inside an AnimatedVisibility block.
 * On the Samsung Pay path, a click gathers the amount, currency, order id, merchant name, division
 * and country code from the view models, the order details and the state, and passes them to
 * PaymentViewModel.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.order.R
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.core.theme.white
import net.fendevik.feature.order.core.ui.SamsungPayButton
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

class SamsungPayButtonContent(
    private val paymentViewModel: PaymentViewModel,
    private val featureFlags: FendevikFeatureFlags,
    private val orderDetailsViewModel: OrderDetailsViewModel,
    private val orderDetails: UiOrderDetails,
    private val orderInfoState: State<UiOrderInfo>,
    private val context: Context
) {
    @Composable
    fun AnimatedVisibilityScope.content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(white),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No selection gives null, and the plain pay button is shown.
            val selectedPaymentState =
                paymentViewModel.selectedPaymentMethodState.value

            // Both conditions must hold: the type must equal "SAMSUNG_PAY" exactly, and the flag
            // must be exactly true. For example, a selected SAMSUNG_PAY method with the flag false
            // falls through to PayButton.
            if (selectedPaymentState?.type == "SAMSUNG_PAY" && featureFlags.isSamsungPayEnabled == true) {
                // The arguments are positional, so their order must match the parameter list of
                // samsungPayButtonClicked, and userLocationCountryCode is passed in two positions.
                // A null merchantId is sent as an empty string. The context is cast to Activity,
                // which throws ClassCastException if the composable is hosted with a non-Activity
                // context.
                SamsungPayButton(onClick = {
                    // The selected method is read again at click time.
                    paymentViewModel.samsungPayButtonClicked(
                        paymentViewModel.selectedPaymentMethodState.value?.merchantId ?: "",
                        orderDetailsViewModel.amount.value,
                        orderDetails.currency,
                        orderInfoState.value.orderId,
                        (context as Activity).resources.getString(R.string.samsung_pay_merchant_name),
                        orderDetails.userLocationCountryCode,
                        orderDetailsViewModel.getDivision(),
                        orderDetails.userLocationCountryCode
                    )
                })
            } else {
                // This branch covers every other case: no selection, a different method, or
                // Samsung Pay with the flag off. Reading orderInfoState.value during composition
                // means the button recomposes when the order info changes.
                PayButton(
                    orderDetails = orderDetails,
                    paymentViewModel = paymentViewModel,
                    orderDetailsViewModel = orderDetailsViewModel,
                    orderInfo = orderInfoState.value
                )
            }
        }
    }
}
