/*
 * Applies a successful delete-from-favourite result to the shared view model state.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.DeleteFromFavouriteState

/**
 * Handles the success state when an order is removed from favorites.
 */
internal class DeleteFromFavouriteCollector(
    private val viewModel: OrderDetailsViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.run {
            // The order is marked not favourite even when the emitted value is false; only the
            // success flag in the state carries that value.
            isFavorite.value = false
            deleteFromFavouriteState.value = DeleteFromFavouriteState(isSuccessful = value)
        }
    }
}
