/*
 * Runs a prepared Room query and turns every result row into a CartRestaurantEntity, keeping the
 * rows in cursor order. call finds each column index by name once, then walks the cursor. Plain
 * columns are read directly, and the delivery offer column is decoded from JSON into
 * Coordinates3D. The cursor is closed whether mapping succeeds or throws. The held query is
 * released only when the object is finalized, so one instance owns its RoomSQLiteQuery and call
 * can run more than once.
 */
package net.fendevik.core.cache

import androidx.room.RoomSQLiteQuery
import kotlinx.serialization.json.Json
import java.util.concurrent.Callable

class CartRestaurantEntityQuery(
  private val dao: CartRestaurantDaoImpl,
  private val query: RoomSQLiteQuery,
) : Callable<List<CartRestaurantEntity>> {
  override fun call(): List<CartRestaurantEntity> {
    // The cursor is opened against the DAO's database, and no cancellation signal is passed.
    val cursor = androidx.room.util.query(dao.database, query, false, null)
    try {
      // Each lookup throws if the result has no column of that name, so renaming a column in the
      // SQL fails here before any row is read.
      val item_restaurantId: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
      val item_branchId: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "branchId")
      val item_restaurantName: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "name")
      val item_restaurantImage: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "image")
      val item_cartItemsCount: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "cartItemsCount")
      val item_minimumOrderPrice: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "minimumOrderPrice")
      val item_deliveryOffer: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "deliveryOffer")
      // The list is presized to the row count so it does not grow while it fills.
      val _result: MutableList<CartRestaurantEntity> = ArrayList<CartRestaurantEntity>(cursor.getCount())
      while (cursor.moveToNext()) {
        val _item_restaurantId: String
        _item_restaurantId = cursor.getString(item_restaurantId)
        val _item_branchId: String
        _item_branchId = cursor.getString(item_branchId)
        val _item_restaurantName: String
        _item_restaurantName = cursor.getString(item_restaurantName)
        val _item_restaurantImage: String
        _item_restaurantImage = cursor.getString(item_restaurantImage)
        val _item_cartItemsCount: Int
        _item_cartItemsCount = cursor.getInt(item_cartItemsCount)
        val _item_minimumOrderPrice: Double?
        if (cursor.isNull(item_minimumOrderPrice)) {
          _item_minimumOrderPrice = null
        } else {
          _item_minimumOrderPrice = cursor.getDouble(item_minimumOrderPrice)
        }
        val _tmpDeliveryOffer: String?
        if (cursor.isNull(item_deliveryOffer)) {
          _tmpDeliveryOffer = null
        } else {
          _tmpDeliveryOffer = cursor.getString(item_deliveryOffer)
        }
        val _item_deliveryOffer: Coordinates3D?
        val _tmp_1: String? = _tmpDeliveryOffer
        // the delivery offer column holds the offer as JSON
        _item_deliveryOffer = _tmp_1?.let {
          // Malformed JSON throws from decodeFromString, which ends the whole call; the finally
          // block still closes the cursor.
          Json.decodeFromString(Coordinates3D.Companion.serializer(), it)
        }
        val _item: CartRestaurantEntity =
            CartRestaurantEntity(_item_restaurantId,_item_branchId,_item_restaurantName,_item_restaurantImage,_item_cartItemsCount,_item_minimumOrderPrice,_item_deliveryOffer)
        _result.add(_item)
      }
      return _result
    } finally {
      cursor.close()
    }
  }

  /**
   * Release happens only when the object is finalized, not after each call.
   */
  @Suppress("RedundantVisibilityModifier")
  protected fun finalize() {
    query.release()
  }
}
