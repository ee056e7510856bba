/*
 * Holds the plain place-order response and the pay-and-place response, each with its own error
 * text, plus an SPayError and a loading flag. Several fields are var, so a held instance can
 * change without copy().
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

import net.fendevik.feature.order.checkout.presentation.model.SPayError
import net.fendevik.feature.order.checkout.presentation.model.UiPayAndPlaceOrderResponse
import net.fendevik.feature.order.checkout.presentation.model.UiPlaceOrderResponse

data class PlaceOrderState(
    var placeOrderResponse: UiPlaceOrderResponse? = null,
    val payAndPlaceOrderResponse: UiPayAndPlaceOrderResponse? = null,
    var error: String? = null,
    val isLoading: Boolean = false,
    var payAndPlaceOrderError: String? = null,
    var sPayError: SPayError? = null,
) {
    /**
     * Changes this instance in place instead of returning a copy, so copies made earlier keep
     * their placeOrderResponse.
     */
    fun clearPlaceOrderResponse() {
        placeOrderResponse = null
    }
}
