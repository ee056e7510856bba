package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.AddDriverTipState

/**
 * Handles errors that occur during the deletion of a driver tip by updating the ViewModel state.
 */
internal class DeleteDriverTipErrorHandler(
    private val viewModel: OrderDetailsViewModel
) {
    /**
     * Clears the selected tip before posting the error, so the failed selection is not kept. A
     * null message falls back to "Unknown Error".
     */
    internal suspend fun invoke(error: FendevikError) {
        viewModel.run {
            setSelectedDriverTip(null)

            addDriverTipState.value = AddDriverTipState(error.message ?: "Unknown Error")
        }
    }
}
