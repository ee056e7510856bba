/*
 * Turns a failed order placement into a place-order state carrying the error message. When the
 * failure is a network 403, it first flags the user as blocked in analytics.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.order.checkout.data.repository.CheckoutRepositoryImpl
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PlaceOrderState

internal fun CheckoutViewModel.handlePlaceOrderError(
    error: FendevikError
) {
    if (error is FendevikError.Network && error.statusCode == 403) {
        (checkoutRepository as CheckoutRepositoryImpl).analytics.setUserProperty(
            "isBlocked",
            true
        )
    }
    placeOrderState.value = PlaceOrderState(
        error = error.message
    )
}
