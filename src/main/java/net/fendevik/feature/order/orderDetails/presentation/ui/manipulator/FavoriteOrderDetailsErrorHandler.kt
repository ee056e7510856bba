package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.FavoriteOrderDetailsState

/**
 * Handles error states during the favorite order details fetch flow, updating the VM state.
 */
internal class FavoriteOrderDetailsErrorHandler(
    private val viewModel: OrderDetailsViewModel
) {
    /**
     * The error message may be null. The new state also drops any earlier data.
     */
    internal suspend fun invoke(error: FendevikError) {
        viewModel.favoriteOrderDetailsState.value =
            FavoriteOrderDetailsState(error = error.message)
    }
}
