/*
 * Reads one cart item by id, writes back its quantity plus delta, then adds the same delta to the
 * cart count of that item's restaurant and branch. A missing item stops before any write, and a
 * missing restaurant leaves only the item changed.
 */
package net.fendevik.core.cache

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class AdjustCartItemQuantity(
    private val owner: CartRepositoryImpl,
    private val itemId: Int,
    private val delta: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cartDao = owner.cartDao as CartItemDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM cart_items WHERE id = ?", 1)
        query.bindLong(1, itemId.toLong())
        val cancellationSignal = androidx.room.util.createCancellationSignal()
        val cartItem = CoroutinesRoom.execute(
            cartDao.database,
            false,
            cancellationSignal,
            CartItemSingleQuery(cartDao, query)
        ) ?: return
        // The stored quantity is the value read above plus delta: a quantity of 3 with delta -1
        // stores 2.
        CoroutinesRoom.execute(
            cartDao.database,
            true,
            CartItemQuantityUpdateCallable(cartDao, cartItem.quantity + delta, itemId)
        )
        // Keep the restaurant's cart count in step with the item's quantity.
        val restaurantDao = owner.restaurantDao
        // Only the first emission of the restaurant flow is taken, so this reads once instead of
        // observing.
        val restaurant =
            restaurantDao.getCartRestaurant(cartItem.restaurantId, cartItem.branchId)
                .firstOrNull() ?: return
        restaurantDao.updateCartItemsCount(
            cartItem.restaurantId,
            cartItem.branchId,
            restaurant.cartItemsCount + delta
        )
    }
}
