/*
 * Supplies the SQL that deletes one cart_items row by its id; callers bind the id at index 1
 * before executing it.
 */
package net.fendevik.core.cache;

import androidx.room.SharedSQLiteStatement;

import net.fendevik.core.cache.data.local.database.FendevikDatabase_Impl;

public final class CartItemDeleteByIdStatement extends SharedSQLiteStatement {
  public CartItemDeleteByIdStatement(final FendevikDatabase_Impl __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM cart_items WHERE id = ?";
    return _query;
  }
}
