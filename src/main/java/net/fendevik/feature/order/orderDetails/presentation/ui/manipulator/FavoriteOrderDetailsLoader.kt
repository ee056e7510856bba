package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.FavoriteOrderDetailsState

/**
 * Handles the UI loading state while favorite order details are being fetched.
 */
internal class FavoriteOrderDetailsStartCollector(
    private val viewModel: OrderDetailsViewModel
) {
    /**
     * A fresh state with only isLoading set clears any earlier data or error.
     */
    internal suspend fun invoke() {
        viewModel.favoriteOrderDetailsState.value =
            FavoriteOrderDetailsState(isLoading = true)
    }
}
