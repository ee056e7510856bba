/*
 * Sets the place-order state to a fresh loading state, just as PayAndPlaceOrderLoading does. The
 * stream argument is ignored, so it fits onStart of any flow.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PlaceOrderState

internal class PlaceOrderLoading(private val viewModel: CheckoutViewModel) : suspend (FlowCollector<*>) -> Unit {
    override suspend operator fun invoke(stream: FlowCollector<*>) {
        viewModel._placeOrderState.value = PlaceOrderState(
            isLoading = true
        )
    }
}
