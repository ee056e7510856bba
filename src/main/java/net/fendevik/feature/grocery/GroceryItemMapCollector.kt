/*
 * Adapts a stream of grocery search responses into mapped content for one restaurant, passed to an
 * untyped collector.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.ui.presentation.data.UiRestaurant

// Maps each response on the owner's dispatcher and forwards the result downstream.
class GroceryItemMapCollector(
    val downstream: FlowCollector<Any?>,
    val owner: GroceryDetailsViewModel,
    val restaurant: UiRestaurant
): FlowCollector<DomainGrocerySearchItemsResponse> {

    override suspend fun emit(value: DomainGrocerySearchItemsResponse) {
        // Suspends until mapping finishes, so responses are handled one at a time and in order.
        val result = withContext(owner.dispatcher) {
            GroceryContentMapper(value, owner, restaurant)
        }
        // Emits after leaving withContext, keeping downstream emission in the collector's original
        // coroutine context as flows require.
        downstream.emit(result)
    }
}
