package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.AddDriverTipState

/**
 * Handles the success state when a driver tip is deleted.
 */
internal class DeleteDriverTipCollector(
    private val viewModel: OrderDetailsViewModel
) : FlowCollector<Unit> {
    /**
     * Builds a fresh state with only isSuccess set, so any earlier error message is dropped.
     */
    override suspend fun emit(value: Unit) {
        viewModel.addDriverTipState.value = AddDriverTipState(isDriverTipAdded = true)
    }
}
