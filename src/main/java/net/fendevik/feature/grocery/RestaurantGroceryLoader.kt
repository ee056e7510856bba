/*
 * Loads nearest-store data for one restaurant id as a flow. It sets loading state on start, sends
 * errors to a handler, and collects results into the same view model.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class RestaurantGroceryLoader(
    private val viewModel: GroceryDetailsViewModel,
    private val restaurantId: String
) {
    suspend fun load() {
        val repository = viewModel.nearestStoreRepository
        flow(NearestStoreLambda(repository, restaurantId))
            .flowOn(repository.dispatcher)
            .onStart(LoadingStateStarter(viewModel))
            .catchError(ErrorHandler(viewModel))
            .collect(GroceryRestaurantCollector(viewModel))
    }
}
