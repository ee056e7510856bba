/*
 * Decodes a restaurant from JSON, fills in its minimum-order text, and publishes it to the view
 * model's UI state with loading switched on. It then starts menu loading, launches a cart-items
 * coroutine and, when the story flag is on, collects reels. The state update has to come first,
 * because the cart loader reads storeInfo back from uiState.
 */
package net.fendevik.feature.menu

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

internal class LoadRestaurantJob(
    private val restaurantJson: String,
    private val viewModel: MenuViewModel
) {
    suspend fun run() {
        val restaurant = Json.decodeFromString(UiRestaurant.serializer(), restaurantJson)

        // A blank preformatted value is rebuilt from minimumOrder, and a minimum of zero or below
        // leaves the text empty.
        val minimumOrderText = restaurant.formattedMinimumOrder
            .ifBlank {
                if (restaurant.minimumOrder > 0)
                    restaurant.minimumOrder.getFormattedPriceUsingCurrencyCode(
                        viewModel.currencyHelper,
                        restaurant.currency
                    )
                else ""
            }

        val updatedRestaurant = restaurant.copy(formattedMinimumOrder = minimumOrderText)

        // The store counts as available unless it is busy, or closed with scheduling off. For
        // example, closed with scheduleEnabled true and not busy gives true.
        viewModel.uiState.update {
            it.copy(
                isLoading = true,
                storeInfo = updatedRestaurant,
                isStoreAndItemAvailable = !((!updatedRestaurant.isNowWorking && !updatedRestaurant.scheduleEnabled) || updatedRestaurant.isBusy)
            )
        }

        MenuViewModel.loadMenuItems(viewModel, updatedRestaurant.id, updatedRestaurant.branchId)
        viewModel.uiState.value.storeInfo?.let { currentRestaurant ->
            viewModel.viewModelScope.launch(block = CartItemsLoader(viewModel, currentRestaurant))
        }

        // Comparing with true treats a null flag result as disabled.
        if (viewModel.featureFlags.isMenuStoryEnabled() == true) {
            viewModel.viewModelScope.launch {
                viewModel.collectReels(updatedRestaurant.id, updatedRestaurant.branchId)
            }
        }
    }
}
