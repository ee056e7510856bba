/*
 * Runs the order placement. It asks the repository to place the order for the cart with the
 * selected provider's membership number, and fires the loading hook before the request starts. Any
 * error goes to handlePlaceOrderError and each emitted response to handlePlaceOrderResponse.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

internal suspend fun CheckoutViewModel.placeOrderFlow(
    orderReference: String,
    paymentMethodId: Int?,
    paymentType: Int,
) {
    checkoutRepository.placeOrder(
        cartReference = orderReference,
        paymentMethod = paymentMethodId,
        membershipNumber = selectedProviderInfoState.value.membershipNumber,
    )
        .onStart { PlaceOrderLoading(this@placeOrderFlow)(this) }
        .catchError { handlePlaceOrderError(it) }
        .collect { handlePlaceOrderResponse(orderReference, paymentMethodId, it) }
}
