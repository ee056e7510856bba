/*
 * Handles a failed pay-and-place-order request: a 403 network error is recorded in analytics as a
 * blocked user, and the place-order state is replaced with the error message.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.order.checkout.data.repository.CheckoutRepositoryImpl
import net.fendevik.feature.order.checkout.domain.model.payAndPlace.DomainPayAndPlaceOrderResponse
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PlaceOrderState

internal class PayAndPlaceOrderErrorHandler(private val viewModel: CheckoutViewModel) :
    suspend (FlowCollector<DomainPayAndPlaceOrderResponse>, FendevikError) -> Unit {
    override suspend operator fun invoke(stream: FlowCollector<DomainPayAndPlaceOrderResponse>, networkError: FendevikError) {
        // A 403 response marks the user as blocked
        if (networkError is FendevikError.Network && networkError.statusCode == 403)
            (viewModel.checkoutRepository as CheckoutRepositoryImpl).analytics.setUserProperty("isBlocked", true)

        // The message is passed through as it is, possibly null, unlike ProvidersErrorHandler,
        // which substitutes an empty string.
        viewModel._placeOrderState.value = PlaceOrderState(
            error = networkError.message
        )
    }
}
