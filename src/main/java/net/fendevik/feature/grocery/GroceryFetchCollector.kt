package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector

class GroceryFetchCollector(
    private val dataSource: FavouriteStoreRepository,
    private val itemId: Int,
    private val timestamp: Long
) {
    /**
     * This emits exactly one value: the isFavourite result for itemId at timestamp.
     */
    suspend fun collect(value: FlowCollector<Any>) {
        value.emit(dataSource.remote.isFavourite(itemId, timestamp))
    }
}

/**
 * The favourite check as the body of a flow: emits the isFavourite answer for the store and user.
 */
fun groceryFetchFlow(
    repository: FavouriteStoreRepository,
    restaurantId: Int,
    cacheDuration: Long,
): suspend FlowCollector<Any>.() -> Unit = {
    GroceryFetchCollector(repository, restaurantId, cacheDuration).collect(this)
}
