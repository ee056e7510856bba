/*
 * Supplies the SQL that deletes one cart_restaurants row; the restaurant's id binds at index 1 and
 * branchId at index 2, and both must match.
 */
package net.fendevik.core.cache;

import androidx.room.SharedSQLiteStatement;

import net.fendevik.core.cache.data.local.database.FendevikDatabase_Impl;

public final class CartRestaurantDeleteByIdStatement extends SharedSQLiteStatement {
  public CartRestaurantDeleteByIdStatement(final FendevikDatabase_Impl __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM cart_restaurants WHERE id = ? AND branchId = ?";
    return _query;
  }
}
