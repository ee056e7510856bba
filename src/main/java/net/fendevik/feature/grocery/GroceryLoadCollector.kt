/*
 * Loads grocery items from the view model's repository as a flow and forwards each emitted value
 * to FavouriteStoreCollector, with errors going to ErrorStateCollector. The pageSize and
 * maxAgeMillis values are passed through unchanged.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class GroceryLoadCollector(
    private val viewModel: GroceryDetailsViewModel,
    private val pageSize : Int,
    private val maxAgeMillis: Long
) {
    suspend fun load() {
        viewModel.favouriteStoreRepository.loadGroceryItems(pageSize, maxAgeMillis)
            .onStart {
                // This runs before any item or error arrives, so state is reset on every load
                // call.
                ResetStateCollector(viewModel)()
            }
            .catchError(
                onError = {
                    ErrorStateCollector(viewModel)(it)
                }
            )
            .collect(FavouriteStoreCollector(viewModel))
    }
}
