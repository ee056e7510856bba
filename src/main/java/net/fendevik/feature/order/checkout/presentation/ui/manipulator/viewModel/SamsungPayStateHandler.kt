/*
 * Reacts to one Samsung Pay state. An error becomes a place-order error state, while a success is
 * converted and passed on to pay for and place the order.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.core.payment.domain.model.Division
import net.fendevik.feature.order.checkout.presentation.mapper.toDomainSamsungPay
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PlaceOrderState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.SamsungPayState

internal fun CheckoutViewModel.handleSamsungPayState(
    state: SamsungPayState,
    orderId: String,
    division: Division,
    paymentType: Int,
) {
    // Error wins when both are set, and a state with neither changes nothing. The paymentType
    // passed in becomes the number of installments.
    when {
        state.error != null -> placeOrderState.value =
            PlaceOrderState(sPayError = state.error)

        state.success != null -> {
            payAndPlaceOrder(
                cartId = orderId,
                division = division,
                samsungPay = state.success.toDomainSamsungPay(),
                numberOfInstallments = paymentType,
            )
        }
    }
}
