package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult

private suspend fun CheckoutViewModel.samsungPayButtonClickedFlow(
    orderId: String,
    amount: Double,
    currency: String,
    serviceId: String,
    promoCode: String,
    paymentMethodCode: String,
    checkResult: SamsungPayCheckResult,
    division: Division,
    paymentType: Int,
) {
    // Every state the payment flow emits is passed on, so each success state starts its own
    // payAndPlaceOrder call.
    samsungPayService.pay(
        orderId = orderId,
        amount = amount,
        itemName = currency,
        serviceId = serviceId,
        currencyCode = promoCode,
        paymentMethodCode = paymentMethodCode,
        checkResult = checkResult,
    ).collect { state ->
        handleSamsungPayState(
            state = state,
            orderId = serviceId,
            division = division,
            paymentType = paymentType,
        )
    }
}
