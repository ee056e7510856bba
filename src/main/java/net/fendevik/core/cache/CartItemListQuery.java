/*
 * Loads the rows selected by a one-shot RoomSQLiteQuery from cart_items into a list of
 * CartItemEntity. call() runs the query on the DAO's Room database, finds each needed column by
 * name, builds one entity per row with list columns decoded by the DAO's JSON converter, then
 * closes the cursor and releases the query. Because the release happens inside call(), each
 * instance serves a single invocation, unlike CartItemListFinalizeQuery, which keeps its query
 * until finalize().
 */
package net.fendevik.core.cache;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CartItemListQuery implements Callable<List<CartItemEntity>> {
  /**
   * Bound SELECT; released at the end of the first call(), so the instance must not be run again
   * afterwards.
   */
  public final RoomSQLiteQuery roomQuery;

  /**
   * Supplies the Room database to query and the converter for the choices and options columns.
   */
  public final CartItemDaoImpl database;

  public CartItemListQuery(final CartItemDaoImpl database, final RoomSQLiteQuery sqLiteQuery) {
    this.database=database;
    this.roomQuery=sqLiteQuery;
}

  @Override
  public List<CartItemEntity> call() {
    final RoomSQLiteQuery _sqlQuery=this.roomQuery;
    final Cursor _cursor=DBUtil.query(this.database.roomDatabase, _sqlQuery, false, null);
    try {
      // Positions are looked up once before the loop; a missing column throws before any row is
      // read.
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
      // Pre-sized from getCount(); zero rows yields an empty list rather than null.
      final List<CartItemEntity> _result=new ArrayList<CartItemEntity>(_cursor.getCount());
      // moveToNext() from the initial position visits every row in query order and returns false
      // after the last one.
      while (_cursor.moveToNext()) {
        final CartItemEntity _item;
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
        // Text columns holding encoded lists; decodeList turns each one into a List for the
        // entity.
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
        // Stored integer flag: 0 becomes false, any non-zero value such as 1 becomes true.
        _tmpIsHaveValidDiscount=_tmp_2 != 0;
        final String _tmpStatus;
        // Nullable columns are tested with isNull first so SQL NULL maps to a Java null.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus=null;
        } else {
          _tmpStatus=_cursor.getString(_cursorIndexOfStatus);
        }
        final Long _tmpPreparationTimeInMinutes;
        // The Long stays boxed so a NULL preparation time differs from 0.
        if (_cursor.isNull(_cursorIndexOfPreparationTimeInMinutes)) {
          _tmpPreparationTimeInMinutes=null;
        } else {
          _tmpPreparationTimeInMinutes=_cursor.getLong(_cursorIndexOfPreparationTimeInMinutes);
        }
        // Positional constructor: the eighteen values must follow its parameter order exactly.
        _item=new CartItemEntity(_tmpId,_tmpItemId,_tmpRestaurantId,_tmpBranchId,_tmpName,_tmpImage,_tmpVariantName,_tmpVariantOriginalPrice,_tmpVariantDiscountPrice,_tmpVariantId,_tmpChoices,_tmpOptions,_tmpQuantity,_tmpOriginalPrice,_tmpDiscountPrice,_tmpIsHaveValidDiscount,_tmpStatus,_tmpPreparationTimeInMinutes);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether the loop finished or threw; the cursor is closed before the query is handed
      // back to Room's pool by release().
      _cursor.close();
      roomQuery.release();
    }
  }
}
