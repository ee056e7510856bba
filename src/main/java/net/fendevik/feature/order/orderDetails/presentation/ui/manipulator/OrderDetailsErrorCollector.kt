/*
 * Order details error step: replaces the whole state with one built from the error text alone, so
 * every other field takes its constructor default.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState

class OrderDetailsErrorCollector<T>(
    private val viewModel: OrderDetailsViewModel,
) : suspend (FlowCollector<T>, FendevikError) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, error: FendevikError) {

        // A null message becomes an empty string, so the state always holds non-null error text.
        viewModel.orderDetailsState.value = OrderDetailsState(error = error.message ?: "")
    }

}
