/*
 * Handles a successful order placement in three steps. It clears the blocked flag in analytics,
 * publishes the new order id in the place-order state, and then saves a serialized copy of the
 * request.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.feature.order.checkout.data.repository.CheckoutRepositoryImpl
import net.fendevik.feature.order.checkout.domain.model.place.DomainPlaceOrderRequestV2
import net.fendevik.feature.order.checkout.domain.model.place.DomainPlaceOrderResponse
import net.fendevik.feature.order.checkout.presentation.model.UiPlaceOrderResponse
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PlaceOrderState

/**
 * Called from placeOrderFlow with the same cart reference and payment method id that were sent to
 * placeOrder. These are saved as cartId and loyaltyProviderId.
 */
internal suspend fun CheckoutViewModel.handlePlaceOrderResponse(
    orderReference: String,
    paymentMethodId: Int?,
    response: DomainPlaceOrderResponse
) {
    (checkoutRepository as CheckoutRepositoryImpl).analytics.setUserProperty(
        "isBlocked",
        false
    )

    placeOrderState.value = PlaceOrderState(
        placeOrderResponse = UiPlaceOrderResponse(response.orderId)
    )
    // Cache the serialized order request locally
    val repositoryImpl = checkoutRepository as CheckoutRepositoryImpl
    // The membership number is read again at save time, so it reflects the selected provider info
    // as it is now, not as it was when the request went out.
    repositoryImpl.localOrderSource.saveOrderRequest(
        repositoryImpl.stringFormat.encodeToString(
            DomainPlaceOrderRequestV2.serializer(),
            DomainPlaceOrderRequestV2(
                cartId = orderReference,
                loyaltyProviderId = paymentMethodId,
                loyaltyIdentifier = selectedProviderInfoState.value.membershipNumber,
            )
        )
    )
}
