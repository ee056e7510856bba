/*
 * Fetches the cart items for the restaurant's id and branch id, both passed as strings, and feeds
 * them into RestaurantFlow, run upstream on the IO dispatcher. Each emission goes to
 * StateUpdateCollector for the view model.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

import net.fendevik.core.ui.presentation.data.UiRestaurant

internal class RestaurantCartCollector(
    private val viewModel: GroceryViewModel,
    private val restaurant: UiRestaurant
) {

    suspend fun collect() {
        val cartItems = viewModel.cartRepository.getRestaurantCartItems(
            restaurant.id.toString(),
            restaurant.branchId.toString()
        )
        RestaurantFlow(cartItems, viewModel, restaurant)
            .flowOn(Dispatchers.IO)
            .collect(StateUpdateCollector(viewModel))
    }
}
