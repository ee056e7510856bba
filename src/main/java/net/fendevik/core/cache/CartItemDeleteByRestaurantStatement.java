/*
 * Supplies the SQL that deletes every cart item of one restaurant branch; callers bind
 * restaurantId at index 1 and branchId at index 2.
 */
package net.fendevik.core.cache;

import androidx.room.SharedSQLiteStatement;

import net.fendevik.core.cache.data.local.database.FendevikDatabase_Impl;

public final class CartItemDeleteByRestaurantStatement extends SharedSQLiteStatement {
  public CartItemDeleteByRestaurantStatement(final FendevikDatabase_Impl __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM cart_items WHERE restaurantId = ? AND branchId = ?";
    return _query;
  }
}
