/*
 * Reads the cart restaurant query and maps the first cursor row to a CartRestaurantEntity, or
 * returns null when there is none. getCartRestaurant hands it to a Room Flow, so call may run once
 * per table change on the same acquired query. For that reason the query is released only in
 * finalize and not after each call.
 */
package net.fendevik.core.cache

import androidx.room.RoomSQLiteQuery
import kotlinx.serialization.json.Json
import java.util.concurrent.Callable

class CartRestaurantQuery(
    val dao: CartRestaurantDaoImpl,
    val query: RoomSQLiteQuery,
) : Callable<CartRestaurantEntity?> {
    override fun call(): CartRestaurantEntity? {
        val _cursor = androidx.room.util.query(dao.database, query, false, null)
        try {
            // Columns are located by name, and a missing column throws at once instead of reading
            // the wrong position.
            val _cursorIndexOfId = androidx.room.util.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfBranchId = androidx.room.util.getColumnIndexOrThrow(_cursor, "branchId")
            val _cursorIndexOfName = androidx.room.util.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfImage = androidx.room.util.getColumnIndexOrThrow(_cursor, "image")
            val _cursorIndexOfCartItemsCount = androidx.room.util.getColumnIndexOrThrow(_cursor, "cartItemsCount")
            val _cursorIndexOfMinimumOrderPrice =
                androidx.room.util.getColumnIndexOrThrow(_cursor, "minimumOrderPrice")
            val _cursorIndexOfDeliveryOffer = androidx.room.util.getColumnIndexOrThrow(_cursor, "deliveryOffer")
            val _result: CartRestaurantEntity?
            if (_cursor.moveToFirst()) {
                val _tmpId: String
                _tmpId = _cursor.getString(_cursorIndexOfId)
                val _tmpBranchId: String
                _tmpBranchId = _cursor.getString(_cursorIndexOfBranchId)
                val _tmpName: String
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpImage: String
                _tmpImage = _cursor.getString(_cursorIndexOfImage)
                val _tmpCartItemsCount: Int
                _tmpCartItemsCount = _cursor.getInt(_cursorIndexOfCartItemsCount)
                val _tmpMinimumOrderPrice: Double?
                if (_cursor.isNull(_cursorIndexOfMinimumOrderPrice)) {
                    _tmpMinimumOrderPrice = null
                } else {
                    _tmpMinimumOrderPrice = _cursor.getDouble(_cursorIndexOfMinimumOrderPrice)
                }
                val _tmpDeliveryOffer: Coordinates3D?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfDeliveryOffer)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDeliveryOffer)
                }
                _tmpDeliveryOffer = _tmp?.let {
                    Json.decodeFromString(Coordinates3D.Companion.serializer(), it)
                }
                _result = CartRestaurantEntity(
                    _tmpId, _tmpBranchId, _tmpName,
                    _tmpImage, _tmpCartItemsCount,
                    _tmpMinimumOrderPrice,
                    _tmpDeliveryOffer,
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor is closed even when reading or decoding throws.
            _cursor.close()
        }
    }

    /**
     * The query goes back to Room only when this object is finalized, because the flow may reuse
     * it for later calls.
     */
    protected fun finalize() {
        query.release()
    }
}
