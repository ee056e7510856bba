/*
 * Loads the cart items for one restaurant and branch from the view model's cart repository,
 * passing both ids as strings and routing failures through catchError with a CartErrorHandler,
 * then collects the results with a RestaurantMapCollector that wraps a ViewModeCollector.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.cache.CartErrorHandler
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.ui.presentation.data.UiRestaurant

class CartItemsLoader(
    private val store: MenuViewModel,
    private val restaurant: UiRestaurant
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.cartRepository.getRestaurantCartItems(
            restaurant.id.toString(),
            restaurant.branchId.toString()
        ).catchError(CartErrorHandler()).collect(
            RestaurantMapCollector(ViewModeCollector(store), store, restaurant)
        )
    }
}
