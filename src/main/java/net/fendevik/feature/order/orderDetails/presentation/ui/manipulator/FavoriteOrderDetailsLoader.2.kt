/*
 * Fetches the favourite order details for one order id from the view model's repository.
 * FavoriteOrderDetailsStartCollector runs before collection, caught errors go through catchError
 * to FavoriteOrderDetailsErrorHandler, and each value goes to FavoriteOrderDetailsCollector along
 * with onComplete.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class FavoriteOrderDetailsLoader(
    private val viewModel: OrderDetailsViewModel,
    private val orderId: Int,
    private val onComplete: () -> Unit,
) {
    /**
     * Suspends until the repository flow finishes, building fresh step objects on each call.
     */
    suspend fun load() {
        viewModel.orderDetailsRepository.getFavouriteOrderDetails(orderId)
            .onStart { FavoriteOrderDetailsStartCollector(viewModel).invoke() }
            .catchError { FavoriteOrderDetailsErrorHandler(viewModel).invoke(it) }
            .collect(FavoriteOrderDetailsCollector(viewModel, onComplete))
    }
}
