package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.DeleteFromFavouriteState

/**
 * Handles the error states emitted by the flow during a delete favorite operation.
 */
internal class DeleteFromFavouriteErrorHandler(
    private val viewModel: OrderDetailsViewModel
) {
    /**
     * A null error message becomes an empty string, unlike the driver tip handler, which uses
     * fallback text.
     */
    internal suspend fun invoke(error: FendevikError) {
        viewModel.deleteFromFavouriteState.value =
            DeleteFromFavouriteState(error = error.message.orEmpty())
    }
}
