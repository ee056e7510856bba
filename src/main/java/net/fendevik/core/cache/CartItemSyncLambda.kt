package net.fendevik.core.cache

import androidx.room.CoroutinesRoom

import kotlinx.coroutines.flow.firstOrNull

class CartItemSyncLambda(private val repository:CartRepositoryImpl,
                         private val restaurantId:String,
                         private val branchId:String,
                         private val itemId:String,
                         private val amount:Int
                         ) {
    suspend fun sync() {
        var cartItems = repository.cartDao.getCartItems(restaurantId,branchId,itemId)

        // With no matching items, restaurant counts are left untouched.
        if(cartItems.isEmpty())
            return

        for (item in cartItems) {

            // Only items above amount are trimmed, and items at or under it are removed.
            var difference = item.quantity - amount
            if(difference > 0) {
                // store the reduced quantity, then reduce the restaurant's item count as well
                val itemDao = repository.cartDao as CartItemDaoImpl
                // The quantity update runs inside a Room transaction.
                CoroutinesRoom.execute(itemDao.database, true, CartItemQuantityUpdateCallable(itemDao, difference, item.cartItemId))
                // firstOrNull takes the first emission. The restaurant count drops by
                // amount only if a row exists.
                var cartEntry = repository.restaurantDao.getCartRestaurant(item.restaurantId, item.branchId).firstOrNull()

                if(cartEntry!=null)
                    repository.restaurantDao.updateCartItemsCount(cartEntry.id,cartEntry.branchId,cartEntry.cartItemsCount-amount)
            } else
            {
                repository.removeCartItem(item.cartItemId)
            }
        }
    }
}
