/*
 * Applies a selected menu item to the view model and then follows age-confirmation visibility. It
 * stores the restaurant, product id and currency first. Last, it collects the visibility flow and
 * passes each value to FlagStateUpdater.
 */
package net.fendevik.feature.grocery

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

class StoreSelectionObserver(
    private val viewModel: MenuItemDetailsViewModel,
    private val selection: GetMenuItemDetails
) {
    suspend operator fun invoke() {
        val (productId, restaurant, currency) = selection
        viewModel.uiState.getAndUpdate {
            it.copy(restaurant = restaurant, productId = productId)
        }
        viewModel.currencyCode.value = currency
        viewModel.viewModelScope.launch {
            ProductLoader(
                viewModel, restaurantId = restaurant.id, branchId = restaurant.branchId,
                productId = productId, productKey = currency
            )
        }

        val flagUpdater = FlagStateUpdater(viewModel)

        // collectLatest suspends until the flow completes, so invoke does not return before that.
        // It also cancels a pending update when a newer value arrives.
        viewModel.ageConfirmationUseCase.visible.collectLatest { value ->
            flagUpdater.invoke(value)
        }
    }
}
