/*
 * Receives the combined pay-and-place-order result, maps it into UI models and publishes it as the
 * new place-order state and order id. PayAndPlaceOrderTask uses it as the success collector, after
 * PayAndPlaceOrderLoading and alongside PayAndPlaceOrderErrorHandler.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.order.checkout.data.repository.CheckoutRepositoryImpl
import net.fendevik.feature.order.checkout.domain.model.payAndPlace.DomainPayAndPlaceOrderResponse
import net.fendevik.feature.order.checkout.presentation.model.UiPayAndPlaceOrderResponse
import net.fendevik.feature.order.checkout.presentation.model.UiPayResponse
import net.fendevik.feature.order.checkout.presentation.model.UiPlaceOrderResponse
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PlaceOrderState

internal class PayAndPlaceOrderCollector(private val viewModel: CheckoutViewModel) : FlowCollector<DomainPayAndPlaceOrderResponse> {
    override suspend fun emit(value: DomainPayAndPlaceOrderResponse) {
        (viewModel.checkoutRepository as CheckoutRepositoryImpl).analytics.setUserProperty("isBlocked", false)
        val placeOrderResponse = value.placeOrderResponse.let { domainPlaceOrderResponse ->
            UiPlaceOrderResponse(
                orderId = domainPlaceOrderResponse.orderId
            )
        }

        // The pay part is optional: a null payResponse in the domain model stays null in the UI
        // model, while the place-order part is always mapped.
        val payResponse = value.payResponse?.let { domainPayResponse ->
            UiPayResponse(
                id = domainPayResponse.id,
                status = domainPayResponse.status,
                totalAmount = domainPayResponse.totalAmount,
                idempotencyKey = domainPayResponse.idempotencyKey,
                redirectUrl = domainPayResponse.redirectUrl
            )
        }
        val uiPayAndPlaceOrderResponse = UiPayAndPlaceOrderResponse(
            placeOrderResponse = placeOrderResponse,
            payResponse = payResponse
        )
        // A new PlaceOrderState replaces the old one, so the earlier loading flag or error is not
        // carried over.
        viewModel._placeOrderState.value = PlaceOrderState(
            payAndPlaceOrderResponse = uiPayAndPlaceOrderResponse
        )
        // The same orderId is also written on its own to orderIdState.
        viewModel.orderIdState.value = placeOrderResponse.orderId
    }
}
