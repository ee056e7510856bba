/*
 * Empties both cart tables: the restaurant rows first, then the item rows, each through
 * CoroutinesRoom.execute in its own transaction.
 */
package net.fendevik.core.cache

import androidx.room.CoroutinesRoom

class ClearCacheLambda(private val repository:CartRepositoryImpl
                       ) {
    suspend fun clear() {
        // Throws ClassCastException if the DAO is another implementation.
        val restaurantDao = repository.restaurantDao as CartRestaurantDaoImpl
        CoroutinesRoom.execute(restaurantDao.database, true, CartRestaurantDeleteAllCallable(restaurantDao))
        val itemDao = repository.cartDao as CartItemDaoImpl
        CoroutinesRoom.execute(itemDao.database, true, DeleteAllCallable(itemDao))
    }
}
