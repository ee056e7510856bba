/*
 * Fetches at most one cart_items row for its bound query and maps it to a CartItemEntity, or
 * returns null when the query matches nothing. call() queries the DAO's Room database, resolves
 * column positions by name, reads only the first row, decodes the choices and options lists with
 * the DAO's converter, then closes the cursor and releases the query. Releasing inside call()
 * makes every instance single-use.
 */
package net.fendevik.core.cache;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

public final class CartItemSingleQuery implements Callable<CartItemEntity> {
  /**
   * Bound SELECT; handed back to Room in the finally block of the first call().
   */
  public final RoomSQLiteQuery roomQuery;

  /**
   * Owner of the Room database and of the list converter used while reading.
   */
  public final CartItemDaoImpl database;

  public CartItemSingleQuery(final CartItemDaoImpl database, final RoomSQLiteQuery sqLiteQuery) {
    this.database=database;
    this.roomQuery=sqLiteQuery;
}

  @Override
  public CartItemEntity call() {
    final RoomSQLiteQuery _sqlQuery=this.roomQuery;
    final Cursor _cursor=DBUtil.query(this.database.roomDatabase, _sqlQuery, false, null);
    try {
      // Throws if the result has no column of this name, even when there are no rows, because the
      // lookups happen before moveToFirst().
      final int _cursorIndexOfId=CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId=CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfRestaurantId=CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantId");
      final int _cursorIndexOfBranchId=CursorUtil.getColumnIndexOrThrow(_cursor, "branchId");
      final int _cursorIndexOfName=CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage=CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfVariantName=CursorUtil.getColumnIndexOrThrow(_cursor, "variantName");
      final int _cursorIndexOfVariantOriginalPrice=CursorUtil.getColumnIndexOrThrow(_cursor, "variantOriginalPrice");
      final int _cursorIndexOfVariantDiscountPrice=CursorUtil.getColumnIndexOrThrow(_cursor, "variantDiscountPrice");
      final int _cursorIndexOfVariantId=CursorUtil.getColumnIndexOrThrow(_cursor, "variantId");
      final int _cursorIndexOfChoices=CursorUtil.getColumnIndexOrThrow(_cursor, "choices");
      final int _cursorIndexOfOptions=CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final int _cursorIndexOfQuantity=CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOriginalPrice=CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
      final int _cursorIndexOfDiscountPrice=CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
      final int _cursorIndexOfIsHaveValidDiscount=CursorUtil.getColumnIndexOrThrow(_cursor, "isHaveValidDiscount");
      final int _cursorIndexOfStatus=CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPreparationTimeInMinutes=CursorUtil.getColumnIndexOrThrow(_cursor, "preparationTimeInMinutes");
      final CartItemEntity _result;
      // Only the first row is read; if the query matches two or more rows the rest are ignored,
      // and an empty result skips to null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId=_cursor.getInt(_cursorIndexOfId);
        final String _tmpItemId;
        _tmpItemId=_cursor.getString(_cursorIndexOfItemId);
        final String _tmpRestaurantId;
        _tmpRestaurantId=_cursor.getString(_cursorIndexOfRestaurantId);
        final String _tmpBranchId;
        _tmpBranchId=_cursor.getString(_cursorIndexOfBranchId);
        final String _tmpName;
        _tmpName=_cursor.getString(_cursorIndexOfName);
        final String _tmpImage;
        _tmpImage=_cursor.getString(_cursorIndexOfImage);
        final String _tmpVariantName;
        _tmpVariantName=_cursor.getString(_cursorIndexOfVariantName);
        final double _tmpVariantOriginalPrice;
        _tmpVariantOriginalPrice=_cursor.getDouble(_cursorIndexOfVariantOriginalPrice);
        final double _tmpVariantDiscountPrice;
        _tmpVariantDiscountPrice=_cursor.getDouble(_cursorIndexOfVariantDiscountPrice);
        final String _tmpVariantId;
        _tmpVariantId=_cursor.getString(_cursorIndexOfVariantId);
        final String _tmp;
        _tmp=_cursor.getString(_cursorIndexOfChoices);
        final List _tmpChoices;
        // choices and options come from text columns and are decoded into lists by the DAO's
        // jsonConverter.
        _tmpChoices= this.database.jsonConverter.decodeList(_tmp);
        final String _tmp_1;
        _tmp_1=_cursor.getString(_cursorIndexOfOptions);
        final List _tmpOptions;
        _tmpOptions= this.database.jsonConverter.decodeList(_tmp_1);
        final int _tmpQuantity;
        _tmpQuantity=_cursor.getInt(_cursorIndexOfQuantity);
        final double _tmpOriginalPrice;
        _tmpOriginalPrice=_cursor.getDouble(_cursorIndexOfOriginalPrice);
        final double _tmpDiscountPrice;
        _tmpDiscountPrice=_cursor.getDouble(_cursorIndexOfDiscountPrice);
        final boolean _tmpIsHaveValidDiscount;
        final int _tmp_2;
        _tmp_2=_cursor.getInt(_cursorIndexOfIsHaveValidDiscount);
        // Flag stored as an integer: 0 is false, any other value is true.
        _tmpIsHaveValidDiscount=_tmp_2 != 0;
        final String _tmpStatus;
        // A NULL status or preparation time becomes null in the entity instead of being read with
        // getString or getLong.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus=null;
        } else {
          _tmpStatus=_cursor.getString(_cursorIndexOfStatus);
        }
        final Long _tmpPreparationTimeInMinutes;
        if (_cursor.isNull(_cursorIndexOfPreparationTimeInMinutes)) {
          _tmpPreparationTimeInMinutes=null;
        } else {
          _tmpPreparationTimeInMinutes=_cursor.getLong(_cursorIndexOfPreparationTimeInMinutes);
        }
        // Constructor arguments are positional; keep them in the entity's parameter order.
        _result=new CartItemEntity(_tmpId,_tmpItemId,_tmpRestaurantId,_tmpBranchId,_tmpName,_tmpImage,_tmpVariantName,_tmpVariantOriginalPrice,_tmpVariantDiscountPrice,_tmpVariantId,_tmpChoices,_tmpOptions,_tmpQuantity,_tmpOriginalPrice,_tmpDiscountPrice,_tmpIsHaveValidDiscount,_tmpStatus,_tmpPreparationTimeInMinutes);
      } else {
        // No matching row: callers receive null and must handle it.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed and query released on every exit, including when decoding throws; after this
      // the instance cannot run again.
      _cursor.close();
      roomQuery.release();
    }
  }
}
