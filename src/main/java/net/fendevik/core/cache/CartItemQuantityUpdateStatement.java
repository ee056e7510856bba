/*
 * Supplies the SQL that sets one cart item's quantity; callers bind the new quantity at index 1
 * and the row id at 2.
 */
package net.fendevik.core.cache;

import androidx.room.SharedSQLiteStatement;

import net.fendevik.core.cache.data.local.database.FendevikDatabase_Impl;

public final class CartItemQuantityUpdateStatement extends SharedSQLiteStatement {
  public CartItemQuantityUpdateStatement(final FendevikDatabase_Impl __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE cart_items SET quantity = ? WHERE id = ?";
    return _query;
  }
}
