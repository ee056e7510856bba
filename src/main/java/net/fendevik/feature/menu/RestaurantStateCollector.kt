package net.fendevik.feature.menu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * State flow collector for restaurant store info.
 * Puts the first restaurant into the UI state, or an error when there is none,
 * and starts the loads that depend on the restaurant.
 */
internal class RestaurantStateCollector(
    private val viewModel: MenuViewModel,
) : FlowCollector<DomainNearestStore> {

    override suspend fun emit(value: DomainNearestStore) {
        onRestaurantLoaded(value)
    }

    private suspend fun onRestaurantLoaded(restaurantStoreInfo: DomainNearestStore) {
        // Only the first restaurant of the response is used.
        val store = restaurantStoreInfo.restaurantResponseList.firstOrNull()
            ?.toUiRestaurant(::formatPrice)

        // An empty list sets storeInfoError, and no further loads are started.
        if (store == null) {
            viewModel.uiState.update {
                it.copy(
                    isLoading = false,
                    storeInfoError = FendevikError.General(null),
                    storeInfo = null
                )
            }
            return
        }

        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                error = null,
                storeInfo = store,
                isStoreAndItemAvailable = (store.isNowWorking || store.scheduleEnabled) && !store.isBusy,
            )
        }

        // The view model's launcher: the menu, and the coupons and favourite state beside it.
        MenuViewModel.loadMenuItems(viewModel, store.id, store.branchId)

        // Reads back the store info just written to the state.
        viewModel.uiState.value.storeInfo?.let { store ->
            viewModel.viewModelScope.launch(block = CartItemsLoader(viewModel, store))
        }

        // Reels start only when the flag reports true.
        if (viewModel.featureFlags.isMenuStoryEnabled() == true) {
            viewModel.viewModelScope.launch {
                viewModel.collectReels(store.id, store.branchId)
            }
        }
    }

    /**
     * Passed to toUiRestaurant, so all restaurant prices are formatted with the view model's
     * currencyHelper.
     */
    private fun formatPrice(amount: Double, currency: String): String {
        return amount.getFormattedPriceUsingCurrencyCode(viewModel.currencyHelper, currency)
    }
}
