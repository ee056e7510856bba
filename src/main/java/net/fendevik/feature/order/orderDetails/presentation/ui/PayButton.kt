package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.fendevik.feature.order.R
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.core.ui.BasePrimaryButton
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

/**
 * The plain pay button of the order details (any method but Samsung Pay): pays the order's
 * remaining amount with the selected payment method. The result arrives in the payment view
 * model's payState.
 */
@Composable
internal fun PayButton(
    orderDetails: UiOrderDetails,
    paymentViewModel: PaymentViewModel,
    orderDetailsViewModel: OrderDetailsViewModel,
    orderInfo: UiOrderInfo,
) {
    BasePrimaryButton(
        label = stringResource(R.string.pay_now),
        onClick = {
            paymentViewModel.pay(
                division = orderDetailsViewModel.getDivision(),
                reference = orderInfo.orderId,
                totalAmount = orderDetailsViewModel.amount.value,
                userLocationCountryCode = orderDetails.userLocationCountryCode,
                samsungPaySuccess = null,
            )
        },
    )
}
