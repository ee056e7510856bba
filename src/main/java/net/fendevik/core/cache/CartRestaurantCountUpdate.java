package net.fendevik.core.cache;

import androidx.room.SharedSQLiteStatement;

import net.fendevik.core.cache.data.local.database.FendevikDatabase_Impl;

public final class CartRestaurantCountUpdate extends SharedSQLiteStatement {
  public CartRestaurantCountUpdate(final FendevikDatabase_Impl __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // Binds the new cartItemsCount, then id, then branchId. A row changes only when both id and
    // branchId match.
    final String _query = "UPDATE cart_restaurants SET cartItemsCount = ? WHERE id = ? AND branchId= ?";
    return _query;
  }
}
