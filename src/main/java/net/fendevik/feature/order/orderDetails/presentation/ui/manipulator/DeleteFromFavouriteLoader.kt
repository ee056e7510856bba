package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.DeleteFromFavouriteState

/**
 * Responsible for setting the UI state to Loading when a delete favorite operation starts.
 */
internal class DeleteFromFavouriteLoader(
    private val viewModel: OrderDetailsViewModel
) {
    /**
     * A fresh state with only isLoading set replaces any earlier message or button status.
     */
    internal suspend fun invoke() {
        viewModel.deleteFromFavouriteState.value = DeleteFromFavouriteState(isLoading = true)
    }
}
