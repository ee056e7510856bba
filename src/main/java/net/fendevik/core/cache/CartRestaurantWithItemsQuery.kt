/*
 * Runs a joined Room query whose rows carry both restaurant columns and cart item columns, and
 * groups the items under their restaurant. Column names found on both sides, such as id and name,
 * are resolved by position with AmbiguousColumnResolver. Each row then builds a restaurant key
 * and, unless every item column is NULL, a CartItemEntity. Keys are compared by data class
 * equality, so rows with identical restaurant values share one list, and a LinkedHashMap keeps the
 * order in which restaurants first appear. The cursor is always closed, and the query is released
 * only on finalization.
 */
package net.fendevik.core.cache

import androidx.room.RoomSQLiteQuery
import androidx.room.AmbiguousColumnResolver
import kotlinx.serialization.json.Json
import java.util.concurrent.Callable

class CartRestaurantWithItemsQuery(
  private val dao: CartRestaurantDaoImpl,
  private val query: RoomSQLiteQuery,
) : Callable<Map<CartRestaurantEntity, List<CartItemEntity>>> {
  override fun call(): Map<CartRestaurantEntity, List<CartItemEntity>> {
    val cursor = androidx.room.util.query(dao.database, query, false, null)
    try {
      // The two arrays list the columns each side expects, in order. For each side, the resolver
      // returns the cursor index of each name in that same order, telling apart duplicate names
      // such as id, branchId, name and image by where they sit in the result. Reordering either
      // array without changing the index reads below would read the wrong columns.
      val columnIndicesArray = AmbiguousColumnResolver.resolve(cursor.columnNames, arrayOf(arrayOf("id", "branchId", "name", "image", "cartItemsCount", "minimumOrderPrice", "deliveryOffer"), arrayOf("id", "branchId", "name", "image", "itemId", "restaurantId", "variantName", "variantOriginalPrice", "variantDiscountPrice", "variantId", "choices", "options", "quantity", "originalPrice", "discountPrice", "isHaveValidDiscount", "status", "preparationTimeInMinutes")))
      // Group 0 indices follow the restaurant array; for example, [0][5] is minimumOrderPrice and
      // [0][6] is deliveryOffer.
      val _mapIndex_restaurantEntityCollectionId: Int = columnIndicesArray[0][0]
      val _mapIndex_restaurantEntityCollectionBranchId: Int = columnIndicesArray[0][1]
      val _mapIndex_restaurantEntityCollectionName: Int = columnIndicesArray[0][2]
      val _mapIndex_restaurantEntityCollectionImage: Int = columnIndicesArray[0][3]
      val _mapIndex_restaurantEntityCollectionCartItemsCount: Int = columnIndicesArray[0][4]
      val _mapIndex_restaurantEntityCollectionMinimumOrderPrice: Int = columnIndicesArray[0][5]
      val _mapIndex_restaurantEntityCollectionDeliveryOffer: Int = columnIndicesArray[0][6]
      // Group 1 follows the item array: [1][0] is the item row's own id, which becomes the integer
      // id of CartItemEntity, while [1][4] is itemId.
      val _mapIndex_restaurantsCartItems: Int = columnIndicesArray[1][0]
      val _mapIndex_restaurantsCartItemsBranchId: Int = columnIndicesArray[1][1]
      val _mapIndex_restaurantsCartItemsName: Int = columnIndicesArray[1][2]
      val _mapIndex_restaurantsCartItemsImage: Int = columnIndicesArray[1][3]
      val _mapIndex_restaurantsCartItemsItemId: Int = columnIndicesArray[1][4]
      val _mapIndex_restaurantsCartItemsRestaurantId: Int = columnIndicesArray[1][5]
      val _mapIndex_restaurantsCartItemsVariantName: Int = columnIndicesArray[1][6]
      val _mapIndex_restaurantsCartItemsVariantOriginalPrice: Int = columnIndicesArray[1][7]
      val _mapIndex_restaurantsCartItemsVariantDiscountPrice: Int = columnIndicesArray[1][8]
      val _mapIndex_restaurantsCartItemsVariantId: Int = columnIndicesArray[1][9]
      val _mapIndex_restaurantsCartItemsChoices: Int = columnIndicesArray[1][10]
      val _mapIndex_restaurantsCartItemsOptions: Int = columnIndicesArray[1][11]
      val _mapIndex_restaurantsCartItemsQuantity: Int = columnIndicesArray[1][12]
      val _mapIndex_restaurantsCartItemsOriginalPrice: Int = columnIndicesArray[1][13]
      val _mapIndex_restaurantsCartItemsDiscountPrice: Int = columnIndicesArray[1][14]
      val _mapIndex_restaurantsCartItemsIsHaveValidDiscount: Int = columnIndicesArray[1][15]
      val _mapIndex_restaurantsCartItemsStatus: Int = columnIndicesArray[1][16]
      val _mapIndex_restaurantsCartItemsPreparationTimeInMinutes: Int = columnIndicesArray[1][17]
      // Maps each distinct restaurant to its items. Insertion order is kept, so the output follows
      // the first row seen for each restaurant.
      val _collectionRestaurantEntity: MutableMap<CartRestaurantEntity, MutableList<CartItemEntity>> = LinkedHashMap<CartRestaurantEntity, MutableList<CartItemEntity>>()
      while (cursor.moveToNext()) {
        val _key: CartRestaurantEntity
        val _tmpRestaurantId: String
        _tmpRestaurantId = cursor.getString(_mapIndex_restaurantEntityCollectionId)
        val _tmpBranchId: String
        _tmpBranchId = cursor.getString(_mapIndex_restaurantEntityCollectionBranchId)
        val _tmpRestaurantName: String
        _tmpRestaurantName = cursor.getString(_mapIndex_restaurantEntityCollectionName)
        val _tmpRestaurantImage: String
        _tmpRestaurantImage = cursor.getString(_mapIndex_restaurantEntityCollectionImage)
        val _tmpCartItemsCount: Int
        _tmpCartItemsCount = cursor.getInt(_mapIndex_restaurantEntityCollectionCartItemsCount)
        val _tmpMinimumOrderPrice: Double?
        if (cursor.isNull(_mapIndex_restaurantEntityCollectionMinimumOrderPrice)) {
          _tmpMinimumOrderPrice = null
        } else {
          _tmpMinimumOrderPrice = cursor.getDouble(_mapIndex_restaurantEntityCollectionMinimumOrderPrice)
        }
        val _tmpDeliveryOfferJson: String?
        if (cursor.isNull(_mapIndex_restaurantEntityCollectionDeliveryOffer)) {
          _tmpDeliveryOfferJson = null
        } else {
          _tmpDeliveryOfferJson = cursor.getString(_mapIndex_restaurantEntityCollectionDeliveryOffer)
        }
        // the delivery offer column holds the offer as JSON
        val _tmpDeliveryOffer: Coordinates3D?
        _tmpDeliveryOffer = _tmpDeliveryOfferJson?.let {
          Json.decodeFromString(Coordinates3D.Companion.serializer(), it)
        }
        // The key is rebuilt for every row, and equal field values make an equal key, so every row
        // of the same restaurant lands in one list wherever it sits in the cursor. If two rows
        // differ in any restaurant field, such as cartItemsCount, they produce two separate keys.
        _key =
            CartRestaurantEntity(_tmpRestaurantId,_tmpBranchId,_tmpRestaurantName,_tmpRestaurantImage,_tmpCartItemsCount,_tmpMinimumOrderPrice,_tmpDeliveryOffer)
        // A row with every item column NULL produces no item, but its restaurant is still
        // registered below with an empty list.
        val _tmpKey: CartItemEntity?
        if (cursor.isNull(_mapIndex_restaurantsCartItems) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsBranchId) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsName) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsImage) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsItemId) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsRestaurantId) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsVariantName) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsVariantOriginalPrice) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsVariantDiscountPrice) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsVariantId) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsChoices) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsOptions) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsQuantity) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsOriginalPrice) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsDiscountPrice) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsIsHaveValidDiscount) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsStatus) &&
            cursor.isNull(_mapIndex_restaurantsCartItemsPreparationTimeInMinutes)) {
          _tmpKey = null
        } else {
          val _tmpId: Int
          // Once any item column is non-NULL, the item is built from all of them. The item's id is
          // read as an Int, while the restaurant id is a String.
          _tmpId = cursor.getInt(_mapIndex_restaurantsCartItems)
          val _tmpItemBranchId: String
          _tmpItemBranchId = cursor.getString(_mapIndex_restaurantsCartItemsBranchId)
          val _tmpItemName: String
          _tmpItemName = cursor.getString(_mapIndex_restaurantsCartItemsName)
          val _tmpItemImage: String
          _tmpItemImage = cursor.getString(_mapIndex_restaurantsCartItemsImage)
          val _tmpItemId: String
          _tmpItemId = cursor.getString(_mapIndex_restaurantsCartItemsItemId)
          val _tmpItemRestaurantId: String
          _tmpItemRestaurantId = cursor.getString(_mapIndex_restaurantsCartItemsRestaurantId)
          val _tmpVariantName: String
          _tmpVariantName = cursor.getString(_mapIndex_restaurantsCartItemsVariantName)
          val _tmpVariantOriginalPrice: Double
          _tmpVariantOriginalPrice = cursor.getDouble(_mapIndex_restaurantsCartItemsVariantOriginalPrice)
          val _tmpVariantDiscountPrice: Double
          _tmpVariantDiscountPrice = cursor.getDouble(_mapIndex_restaurantsCartItemsVariantDiscountPrice)
          val _tmpVariantId: String
          _tmpVariantId = cursor.getString(_mapIndex_restaurantsCartItemsVariantId)
          val _tmp: String
          _tmp = cursor.getString(_mapIndex_restaurantsCartItemsChoices)
          // choices and options are stored as text and turned back into lists by the DAO's
          // converter, so their stored format is whatever that converter reads.
          val _tmpChoices = dao.converter.decodeList(_tmp)
          val _tmp_1: String
          _tmp_1 = cursor.getString(_mapIndex_restaurantsCartItemsOptions)
          val _tmpOptions = dao.converter.decodeList(_tmp_1)
          val _tmpQuantity: Int
          _tmpQuantity = cursor.getInt(_mapIndex_restaurantsCartItemsQuantity)
          val _tmpOriginalPrice: Double
          _tmpOriginalPrice = cursor.getDouble(_mapIndex_restaurantsCartItemsOriginalPrice)
          val _tmpDiscountPrice: Double
          _tmpDiscountPrice = cursor.getDouble(_mapIndex_restaurantsCartItemsDiscountPrice)
          val _tmpIsHaveValidDiscount: Boolean
          // Booleans are stored as integers: 0 reads as false, and any other value, for example 1
          // or 2, reads as true.
          _tmpIsHaveValidDiscount = cursor.getInt(_mapIndex_restaurantsCartItemsIsHaveValidDiscount) != 0
          val _tmpStatus: String?
          if (cursor.isNull(_mapIndex_restaurantsCartItemsStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = cursor.getString(_mapIndex_restaurantsCartItemsStatus)
          }
          val _tmpPreparationTimeInMinutes: Long?
          if (cursor.isNull(_mapIndex_restaurantsCartItemsPreparationTimeInMinutes)) {
            _tmpPreparationTimeInMinutes = null
          } else {
            _tmpPreparationTimeInMinutes = cursor.getLong(_mapIndex_restaurantsCartItemsPreparationTimeInMinutes)
          }
          // The constructor order differs from the column order: itemId and restaurantId come
          // before branchId, name and image.
          _tmpKey =
              CartItemEntity(_tmpId,_tmpItemId,_tmpItemRestaurantId,_tmpItemBranchId,_tmpItemName,_tmpItemImage,_tmpVariantName,_tmpVariantOriginalPrice,_tmpVariantDiscountPrice,_tmpVariantId,_tmpChoices,_tmpOptions,_tmpQuantity,_tmpOriginalPrice,_tmpDiscountPrice,_tmpIsHaveValidDiscount,_tmpStatus,_tmpPreparationTimeInMinutes)
        }
        val _tmpValue: MutableList<CartItemEntity>
        // The first row of a restaurant creates and stores its list; later rows append to that
        // same mutable list through _tmpValue.
        if (_collectionRestaurantEntity.containsKey(_key)) {
          _tmpValue = _collectionRestaurantEntity.getValue(_key)
        } else {
          _tmpValue = mutableListOf<CartItemEntity>()
          _collectionRestaurantEntity.put(_key, _tmpValue)
        }
        // Only a real item is added; in the all-NULL case the list is left as it is.
        _tmpKey?.let {
          _tmpValue.add(it)
        }
      }
      // The map values are the mutable lists built here, exposed through the read-only List type.
      return _collectionRestaurantEntity
    } finally {
      cursor.close()
    }
  }

  /**
   * As with the single-table query, the RoomSQLiteQuery is released only when this object is
   * finalized.
   */
  @Suppress("RedundantVisibilityModifier")
  protected fun finalize() {
    query.release()
  }
}
