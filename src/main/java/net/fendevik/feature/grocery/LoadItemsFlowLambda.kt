/*
 * Fetches grocery data for one restaurant through the view model's repository and feeds it into
 * the view model. The state is cleared when collection starts, errors go to setError, and each
 * emission goes to ClearStateCollector.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class LoadItemsFlowLambda(
    private val viewModel: GroceryDetailsViewModel,
    private val restaurantId: Int,
    private val cacheDuration: Long
) {

    suspend fun invoke() {
        val repository = viewModel.favouriteStoreRepository
        // flowOn moves only the upstream fetch to the IO dispatcher, so onStart, error handling
        // and collection run in the caller's context.
        flow(
            groceryFetchFlow(
                repository = repository,
                restaurantId = restaurantId,
                cacheDuration = cacheDuration
            )
        ).flowOn(repository.ioDispatcher)
            .onStart(clearStateUpdater(viewModel))
            .catchError { error -> viewModel.setError(error) }
            .collect(ClearStateCollector(viewModel))
    }

}
