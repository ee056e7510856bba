/*
 * Dispatches each grocery effect to the matching view-model method, cart repository call,
 * analytics event or flow update. Cart changes take the store id and branch id from the current
 * uiState, and adding needs the restaurant argument. Adding to the cart is launched as its own
 * coroutine in viewModelScope, so this function returns without waiting for it.
 */
package net.fendevik.feature.grocery

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.ui.presentation.data.UiRestaurant

internal suspend fun GroceryActionHandler(
    action: GroceryEffectMarker,
    viewModel: GroceryViewModel,
    restaurant: UiRestaurant?
) {
    when(action) {
        is GetGroceryItemsScreen -> {
            viewModel.selectCategory(action.category, isPartialUI = false)
        }
        is GetGroceryItemsForSingleCategory -> {
            viewModel.restoreFromSavedState(action.storeInfo, action.mainCategoryList)
        }

        is GroceryItemActionWrapper -> {
            // When no restaurant is given, the add action is dropped without any feedback, because
            // the cart entry needs it as a domain cart restaurant.
            restaurant?.let {
                val cartRestaurant = it.toDomainCartRestaurant()
                viewModel.viewModelScope.launch {
                    // AddToCartLambda(...) builds a callable, and the trailing () invokes it
                    // inside the launched coroutine.
                    AddToCartLambda(action.item, viewModel, cartRestaurant)()
                }
            }
        }

        is DecreaseCartItemEffect -> {
            // The quantity always drops by exactly one, scoped to the store and branch read from
            // uiState at the moment the effect is handled.
            viewModel.cartRepository.decreaseCartItemQuantityByItemId(
                action.itemId,
                1,
                viewModel.uiState.value.storeInfo?.id.toString(),
                viewModel.uiState.value.storeInfo?.branchId.toString(),
            )
        }
        is RemoveCartItemEffect -> {
            viewModel.cartRepository.removeCartItemByItemId(
                action.itemId,
                viewModel.uiState.value.storeInfo?.id.toString(),
                viewModel.uiState.value.storeInfo?.branchId.toString(),
            )
        }
        is CartOpened ->  { viewModel.ageConfirmationUseCase.mutableVisible.update { true } }
        is RefreshEvent ->{
            restaurant?.let {
                // The event records the restaurant id under "restaurantId"; when restaurant is
                // null, nothing is logged.
                viewModel.logEventsUseCase.analytics.logEvent(
                    Event(
                        EventKey.CART_OPENED,
                        mapOf(
                            "restaurantId" to it.id,
                        ),
                    ),
                )
            }
        }

        is SearchQueryChanged -> {
            // The searching flag is set before the query is written, so the state already shows
            // searching when the new query arrives; trimming makes "milk " and "milk" store the
            // same value.
            viewModel.uiState.update { it.copy(isSearching = true) }
            viewModel.searchQuery.value = action.query.trim()
        }
        is InitializeWithLanguage -> viewModel.languageCode.value = action.languageCode
    }
}
