/*
 * Maps each paging page before passing it on. Items with a grocery object become a new
 * GroceryConfig, and all others become their restaurantData.
 */
package net.fendevik.feature.home

import androidx.paging.PagingData
import androidx.paging.map

import kotlinx.coroutines.flow.FlowCollector

class PagingDataMapCollector2(
    private val downstream: FlowCollector<PagingData<Any>>
) : FlowCollector<PagingData<RestaurantAndGroceries>> {
    override suspend fun emit(value: PagingData<RestaurantAndGroceries>) {
        val mapped = value.map { input ->
            if (input.groceryObject != null) {
                GroceryConfig()
            } else {
                input.restaurantData
            }
        }
        downstream.emit(mapped)
    }
}
