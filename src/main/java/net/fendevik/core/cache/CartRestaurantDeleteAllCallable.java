/*
 * Empties cart_restaurants using the DAO's shared delete-all statement inside one transaction,
 * returning Unit.
 */
package net.fendevik.core.cache;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CartRestaurantDeleteAllCallable implements Callable<Unit> {
  public final CartRestaurantDaoImpl database;

  public CartRestaurantDeleteAllCallable(final CartRestaurantDaoImpl database) {
    this.database=database;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = database.deleteAllStatement.acquire();
    try {
      // If executeUpdateDelete() throws, the transaction ends unmarked and rolls back; the outer
      // finally still releases the statement.
      database.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.database.endTransaction();
      }
    } finally {
      database.deleteAllStatement.release(_stmt);
    }
  }
}
