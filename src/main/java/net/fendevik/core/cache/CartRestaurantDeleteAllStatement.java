/*
 * Supplies the parameterless SQL that deletes every row of cart_restaurants; Room compiles it once
 * and shares it between callers.
 */
package net.fendevik.core.cache;

import androidx.room.SharedSQLiteStatement;

import net.fendevik.core.cache.data.local.database.FendevikDatabase_Impl;

public final class CartRestaurantDeleteAllStatement extends SharedSQLiteStatement {
  public CartRestaurantDeleteAllStatement(final FendevikDatabase_Impl __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM cart_restaurants";
    return _query;
  }
}
