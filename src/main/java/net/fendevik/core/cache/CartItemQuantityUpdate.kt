package net.fendevik.core.cache

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

/**
 * A suspending function to update the quantity of a cart item.
 *
 * This function retrieves the cart item by its [itemId], reduces its quantity
 * by the specified [amount], and either updates or removes the item based on the new quantity.
 *
 * @property cartRepository The repository used to interact with the cart data source.
 * @property itemId The unique identifier of the cart item to be updated.
 * @property amount The amount by which to reduce the item's quantity.
 */
class CartItemQuantityUpdate(
    private val cartRepository: CartRepositoryImpl,
    private val itemId: Int,
    private val amount: Int
){
    /**
     * Executes the quantity update logic for a cart item.
     *
     * Retrieves the cart item and adjusts its quantity. If the quantity reaches zero or below,
     * the item is removed from the cart. Otherwise, it is updated with the new quantity.
     */
    suspend operator fun invoke() {
        // The cast is needed to reach the database and fails for any other implementation.
        val dao = cartRepository.cartDao as CartItemDaoImpl
        // One argument slot, matching the single placeholder bound below.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM cart_items WHERE id = ?", 1)
        query.bindLong(1, itemId.toLong())
        val signal = androidx.room.util.createCancellationSignal()
        // The read runs outside a transaction and can be cancelled through the signal. If no row
        // has this id, nothing happens.
        CoroutinesRoom.execute(dao.database, false, signal, CartItemSingleQuery(dao, query))?.let {
            // Example: 3 - 1 = 2 keeps the item. Both 1 - 1 = 0 and 1 - 2 = -1 remove it.
            val newQuantity = it.quantity - amount// update amount
            if (newQuantity <= 0)// remove item if less than or equal to 0
                cartRepository.removeCartItem(itemId)
            else
                CoroutinesRoom.execute(dao.database, true, CartItemQuantityUpdateCallable(dao, newQuantity, itemId))
        }
    }
}
