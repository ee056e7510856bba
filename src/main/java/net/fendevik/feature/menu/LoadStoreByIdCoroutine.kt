package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.common.extensions.catchError

/**
 * Opens the menu of the restaurant given by id only (the "storeId" argument, e.g. a deep link):
 * the nearest branch of that restaurant is fetched and handed to [RestaurantStateCollector].
 */
class LoadStoreByIdCoroutine(
    private val storeId: String,
    private val viewModel: MenuViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NearestStoreFlow(viewModel.nearestStoreRepository, storeId).flow
            .catchError(StoreLoadErrorUpdater(viewModel))
            .collect(RestaurantStateCollector(viewModel))
    }
}
