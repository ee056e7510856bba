/*
 * Supplies the parameterless SQL that removes every row from cart_items; as a Room
 * SharedSQLiteStatement it is compiled once and reused.
 */
package net.fendevik.core.cache;

import androidx.room.SharedSQLiteStatement;

import net.fendevik.core.cache.data.local.database.FendevikDatabase_Impl;

public final class CartItemDeleteAllStatement extends SharedSQLiteStatement {
  public CartItemDeleteAllStatement(final FendevikDatabase_Impl __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM cart_items";
    return _query;
  }
}
