package net.fendevik.core.cache

import androidx.room.CoroutinesRoom

class ClearCacheLambda(private val repository:CartRepositoryImpl
                       ) {
    suspend fun clear() {
        val restaurantDao = repository.cartRestaurantDao as CartRestaurantDao_Impl
        // Restaurants are cleared before items, each in its own transaction. A failure between
        // them leaves the items.
        CoroutinesRoom.execute(restaurantDao.__db, true, ClearCartRestaurantsCallable(restaurantDao))
        val itemDao = repository.cartItemDao as CartItemDao_Impl
        CoroutinesRoom.execute(itemDao.__db, true, ClearCartItemsCallable(itemDao))
    }
}
