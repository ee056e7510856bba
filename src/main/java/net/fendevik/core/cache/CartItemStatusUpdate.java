/*
 * Sets one status on every cart item whose id is in a given list, inside a transaction. The SQL is
 * rebuilt on each call because its placeholder count follows the list size.
 */
package net.fendevik.core.cache;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CartItemStatusUpdate implements Callable<Unit> {
  public final List<String> itemIds;

  public final String status;

  public final CartItemDaoImpl database;

  public CartItemStatusUpdate(final CartItemDaoImpl database, final List<String> itemIds,
      final String status) {
    this.database=database;
    this.itemIds = itemIds;
    this.status=status;
  }

  @Override
  public Unit call() {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE cart_items SET status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    // One placeholder per id: with ids a, b, c the SQL reads UPDATE cart_items SET status = ?
    // WHERE id IN (?,?,?), status binds at 1 and the ids at 2 to 4.
    final int _inputSize = itemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh each call rather than taken from a shared statement, since the text varies
    // with the list length.
    final SupportSQLiteStatement _stmt = database.roomDatabase.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindString(_argIndex, status);
    _argIndex = 2;
    for (String _item : itemIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    database.roomDatabase.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.roomDatabase.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.roomDatabase.endTransaction();
    }
  }
}
