/*
 * Turns an untyped flow of cart item lists into cart button data. Each received list is summarised
 * by CartSummaryLambda on the MenuViewModel's dispatcher, and the result goes to the wrapped
 * collector.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.cache.domain.model.cart.DomainCartItem
import kotlinx.coroutines.withContext
import net.fendevik.core.ui.presentation.data.UiRestaurant

class RestaurantMapCollector(
    private val collector: FlowCollector<UICartButtonData?>,
    private val restaurantRepository: MenuViewModel,
    private val restaurant: UiRestaurant
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a List throws ClassCastException here, and the element types are not
        // checked until the items are used.
        val menuItems = value as List<DomainCartItem>
        val result = withContext(restaurantRepository.dispatcher) {
            CartSummaryLambda(menuItems, restaurantRepository, restaurant)()
        }
        collector.emit(result)
    }
}
