/*
 * Starts a Samsung Pay payment for an order and relays each state the payment service emits to
 * handleSamsungPayState. That handler either reports an error or places the order.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult

internal suspend fun CheckoutViewModel.samsungPayButtonClickedFlow(
    orderId: String,
    amount: Double,
    currency: String,
    serviceId: String,
    merchantName: String,
    merchantCountryCode: String,
    checkResult: SamsungPayCheckResult?,
    division: Division,
    paymentType: Int,
) {
    // The order id doubles as the payment's unique identifier. Collecting suspends until the
    // service's flow completes.
    samsungPayService.samsungPayClicked(
        serviceId = serviceId,
        amount = amount,
        currency = currency,
        uniqueIdentifier = orderId,
        merchantName = merchantName,
        merchantCountryCode = merchantCountryCode,
        checkResult = checkResult,
    ).collect { state ->
        handleSamsungPayState(
            state = state,
            orderId = orderId,
            division = division,
            paymentType = paymentType,
        )
    }
}
