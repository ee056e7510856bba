/*
 * Saves an order to favourites through the repository flow, reporting loading, error or the
 * emitted value through saveToFavouriteState.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError
import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.SaveToFavouriteState

/**
 * The id is sent as a string, and the cast throws unless the repository is
 * OrderDetailsRepositoryImpl.
 */
internal suspend fun saveToFavouriteAction(viewModel: OrderDetailsViewModel, orderId: Int) {
    (viewModel.orderDetailsRepository as OrderDetailsRepositoryImpl).newSaveOrderToFavourite(orderId.toString()).onStart {
        viewModel.saveToFavouriteState.value =
            SaveToFavouriteState(isLoading = true)
    }.catchError {
        viewModel.saveToFavouriteState.value =
            SaveToFavouriteState(error = it.message)
    }.collect { value ->
        viewModel.isFavorite.value = true
        // isFavorite becomes true on every emission, whatever value it carries.
        viewModel.saveToFavouriteState.value =
            SaveToFavouriteState(isSuccessful = value)
    }
}
