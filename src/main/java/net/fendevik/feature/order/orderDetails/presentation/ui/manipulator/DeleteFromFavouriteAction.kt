/*
 * Removes a favourite through the repository flow: the loader marks loading before the request,
 * failures go to the error handler and each emitted result goes to the collector.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

/**
 * An action that removes an order from favorites through the repository.
 */
internal class DeleteFromFavouriteAction(
    private val viewModel: OrderDetailsViewModel,
    private val favouriteId: Int
) {
    internal suspend operator fun invoke() {
        // The Int id is passed as a string, and collect suspends the caller until the flow
        // finishes.
        viewModel.orderDetailsRepository
            .newDeleteOrderFromFavourite(favouriteId.toString())
            .onStart { DeleteFromFavouriteLoader(viewModel).invoke() }
            .catchError { DeleteFromFavouriteErrorHandler(viewModel).invoke(it) }
            .collect(DeleteFromFavouriteCollector(viewModel))
    }
}
