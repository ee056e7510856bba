/*
 * Implements CartItemDao over Room. The read builds a three-argument query and runs it through
 * CoroutinesRoom, and the deletes run callables that use the statements held in the fields.
 * removeCartItemByItemId combines the two by reading the matching rows and then deleting each by
 * its id.
 */
package net.fendevik.core.cache

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import net.fendevik.core.cache.data.local.database.FendevikDatabase_Impl

/**
 * The cart_items DAO of [FendevikDatabase_Impl]: its shared statements, insertion adapter and
 * list converter, used by the callables and queries beside it.
 */
class CartItemDaoImpl(database: FendevikDatabase_Impl) : CartItemDao {
    @JvmField val database: FendevikDatabase_Impl = database
    /**
     * Refers to the same object as database; CartItemPriceUpdateCallable runs its transaction
     * through this name.
     */
    @JvmField val roomDatabase: FendevikDatabase_Impl = database
    @JvmField val jsonConverter: JsonListDecoder = JsonListDecoder
    @JvmField val insertAdapter = CartItemInsertionAdapter(this, database)
    @JvmField val deleteAllStatement = CartItemDeleteAllStatement(database)
    @JvmField val deleteByIdStatement = CartItemDeleteByIdStatement(database)
    @JvmField val deleteStatement = CartItemDeleteByRestaurantStatement(database)
    @JvmField val updateStatement = CartItemQuantityUpdateStatement(database)
    @JvmField val priceUpdateStatement = CartItemPriceUpdateStatement(database)

    override suspend fun getCartItems(restaurantId: String, branchId: String, itemId: String): List<CartItemEntity> {
        // The query is acquired for three arguments, which are bound below in placeholder order
        // starting at 1.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM cart_items WHERE restaurantId = ? AND branchId = ? AND itemId = ?",
            3
        )
        query.bindString(1, restaurantId)
        query.bindString(2, branchId)
        query.bindString(3, itemId)
        // The false flag runs the read outside a transaction, and the null is the cancellation
        // signal.
        return CoroutinesRoom.execute(database, false, null, CartItemListQuery(this, query))
    }

    override suspend fun removeCartItem(id: Int) {
        CoroutinesRoom.execute(database, true, DeleteByIdCallable(this, id))
    }

    override suspend fun removeCartItemByItemId(restaurantId: String, branchId: String, itemId: String) {
        // Deletes one row per call, in the order the query returned them; when no row matches,
        // nothing is deleted.
        getCartItems(restaurantId, branchId, itemId).forEach { removeCartItem(it.cartItemId) }
    }
}
