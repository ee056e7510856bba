/*
 * Receives pages of nearest stores and turns the first store into UI state on the given view
 * model. When a store is present it clears loading and error and works out whether ordering is
 * possible. It then launches separate coroutines in the view model's scope to fetch categories,
 * products and restaurant info, plus coupons and menu stories behind feature flags. An empty page
 * sets a general error instead.
 */
package net.fendevik.feature.grocery

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

class GroceryRestaurantCollector(
    private val viewModel: GroceryDetailsViewModel,
) : FlowCollector<NearestStoresPage> {
    override suspend fun emit(value: NearestStoresPage) {
        onRestaurantLoaded(value)
    }

    private fun onRestaurantLoaded(nearestStores: NearestStoresPage) {
        // Only the first store of the page is used, and its prices are formatted with the view
        // model's currency helper.
        val uiRestaurant = nearestStores.restaurantResponseList.firstOrNull()?.toUiRestaurant { price, currency ->
            price.getFormattedPriceUsingCurrencyCode(viewModel.currencyHelper, currency)
        }
        if (uiRestaurant != null) {
            // Example: a closed store with scheduling enabled and not busy gives true, while any
            // busy store gives false.
            viewModel.uiState.update {
                it.copy(
                    isLoading = false,
                    error = null,
                    restaurant = uiRestaurant,
                    // Ordering is possible when the store works now or accepts scheduled orders, and is not busy
                    isOrderingAvailable = !(!uiRestaurant.isNowWorking && !uiRestaurant.scheduleEnabled || uiRestaurant.isBusy),
                )
            }
            val restaurantId = uiRestaurant.id
            val branchId = uiRestaurant.branchId
            viewModel.viewModelScope.launch {
                viewModel.fetchStoreCategories(restaurantId, branchId)
            }
            // The flag is compared with true, so a null result counts as disabled.
            if (viewModel.featureFlags.isNewCouponEnabled() == true) {
                // The restaurant passed on is the one now held in state, not the local
                // uiRestaurant.
                val restaurant = viewModel.uiState.value.restaurant
                if (restaurant != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.fetchCoupons(restaurantId, branchId, restaurant)
                    }
                }
            }
            // With no category selected yet, products are requested with category id 0.
            val selectedCategoryId = viewModel.uiState.value.selectedCategoryId ?: 0L
            viewModel.viewModelScope.launch {
                viewModel.fetchProducts(restaurantId, selectedCategoryId)
            }
            val restaurant = viewModel.uiState.value.restaurant
            if (restaurant != null) {
                viewModel.viewModelScope.launch {
                    viewModel.fetchRestaurantInfo(restaurant)
                }
            }
            if (viewModel.featureFlags.isMenuStoryEnabled() == true) {
                viewModel.viewModelScope.launch {
                    viewModel.fetchMenuStories(restaurantId, branchId)
                }
            }
        } else {
            viewModel.uiState.update {
                it.copy(
                    isLoading = false,
                    error = FendevikError.General(null),
                    restaurant = null,
                )
            }
        }
    }
}
