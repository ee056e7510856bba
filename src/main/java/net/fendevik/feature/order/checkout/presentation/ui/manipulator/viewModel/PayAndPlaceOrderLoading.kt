/*
 * Serves as the onStart action of the pay-and-place-order flow, setting a fresh loading
 * place-order state before the request runs and dropping any earlier error or result.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PlaceOrderState

internal class PayAndPlaceOrderLoading(private val viewModel: CheckoutViewModel) : suspend (FlowCollector<*>) -> Unit {
    override suspend operator fun invoke(stream: FlowCollector<*>) {
        viewModel._placeOrderState.value = PlaceOrderState(
            isLoading = true
        )
    }
}
