package net.fendevik.core.cache

import androidx.room.CoroutinesRoom

class SaveEntryLambda(private val repository:CartRepositoryImpl,
                      private val storeId:String,
                      private val branchId:String
                      ) {
    suspend fun save() {
        val itemDao = repository.cartItemDao as CartItemDao_Impl
        // This store and branch's items are deleted, then its restaurant row, in two separate
        // transactions. A failure after the first leaves the restaurant row.
        CoroutinesRoom.execute(itemDao.__db, true, DeleteCartItemsCallable(itemDao, storeId, branchId))
        val restaurantDao = repository.cartRestaurantDao as CartRestaurantDao_Impl
        CoroutinesRoom.execute(restaurantDao.__db, true, DeleteCartRestaurantCallable(restaurantDao, storeId, branchId))
    }
}
