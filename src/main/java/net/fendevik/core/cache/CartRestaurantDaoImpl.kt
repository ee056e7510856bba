/*
 * Implements CartRestaurantDao over Room. The insert adapter and update/delete statements are
 * built once per DAO and kept as fields. Writes go through CoroutinesRoom.execute, and reads are
 * Flows that re-run their query whenever cart_restaurants changes.
 */
package net.fendevik.core.cache

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import net.fendevik.core.cache.data.local.database.FendevikDatabase_Impl

class CartRestaurantDaoImpl(@JvmField val database: FendevikDatabase_Impl) : CartRestaurantDao {
    @JvmField val jsonConverter = EmptyMarker()
    @JvmField val converter = JsonListDecoder
    @JvmField val cartRestaurantInsertAdapter = CartRestaurantInsertionAdapter(this, database)
    @JvmField val countUpdateStatement = CartRestaurantCountUpdate(database)
    @JvmField val deleteByIdStatement = CartRestaurantDeleteByIdStatement(database)
    @JvmField val deleteAllStatement = CartRestaurantDeleteAllStatement(database)

    /**
     * Passing true runs the update callable inside a transaction.
     */
    override suspend fun updateCartItemsCount(
        restaurantId: String,
        branchId: String,
        count: Int,
    ) = CoroutinesRoom.execute(
        database,
        true,
        CartRestaurantCountUpdateCallable(this, count, restaurantId, branchId)
    )

    override fun getCartRestaurant(
        restaurantId: String,
        branchId: String,
    ): Flow<CartRestaurantEntity?> {
        // Two placeholders are reserved: index 1 takes restaurantId (matched against id) and index
        // 2 takes branchId.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM cart_restaurants WHERE id = ? AND branchId= ?",
            2
        )
        var _argIndex = 1
        _statement.bindString(_argIndex, restaurantId)
        _argIndex = 2
        _statement.bindString(_argIndex, branchId)
        // Each change to cart_restaurants re-runs CartRestaurantQuery on the same bound statement.
        // It emits null when no row matches.
        return CoroutinesRoom.createFlow(database, false, arrayOf("cart_restaurants"), CartRestaurantQuery(this, _statement))
    }

}
