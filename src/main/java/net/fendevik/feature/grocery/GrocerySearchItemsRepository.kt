package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Only holds dependencies; nothing here switches to ioDispatcher.
 */
class GrocerySearchItemsRepository(
    val remote: GrocerySearchRemoteDataSource,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * The store's items whose names match the text, as one response; request failures reach the
     * collector.
     */
    fun searchItems(
        restaurantId: Int,
        branchId: Int,
        searchText: String
    ): Flow<DomainGrocerySearchItemsResponse> = flow {
        SearchGroceryItemsCollector(this@GrocerySearchItemsRepository, restaurantId, branchId, searchText).collect(this)
    }
}
