/*
 * Removes one restaurant branch from the cart. Its items are deleted first and then its restaurant
 * row. Each delete runs through CoroutinesRoom.execute in a separate transaction, so the two
 * deletes commit independently.
 */
package net.fendevik.core.cache

import androidx.room.CoroutinesRoom

class DeleteRestaurantCartItemsLambda(private val repository:CartRepositoryImpl,
                      private val restaurantId:String,
                      private val branchId:String
                      ) {
    suspend fun delete() {
        val itemDao = repository.cartDao as CartItemDaoImpl
        CoroutinesRoom.execute(itemDao.database, true, CartItemDeleteByRestaurantCallable(itemDao, restaurantId, branchId))
        val restaurantDao = repository.restaurantDao as CartRestaurantDaoImpl
        CoroutinesRoom.execute(restaurantDao.database, true, CartRestaurantDeleteByIdCallable(restaurantDao, restaurantId, branchId))
    }
}
