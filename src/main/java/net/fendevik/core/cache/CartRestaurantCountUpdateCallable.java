/*
 * Writes a new cartItemsCount for one restaurant branch using the DAO's shared count-update
 * statement, inside a transaction, and returns Unit.
 */
package net.fendevik.core.cache;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CartRestaurantCountUpdateCallable implements Callable<Unit> {
  public final int count;

  public final String restaurantId;

  public final String branchId;

  public final CartRestaurantDaoImpl database;

  public CartRestaurantCountUpdateCallable(final CartRestaurantDaoImpl database, final int count,
      final String restaurantId, final String branchId) {
    this.database=database;
    this.count = count;
    this.restaurantId = restaurantId;
    this.branchId = branchId;
  }

  @Override
  public Unit call() {
    // Acquires the DAO's shared statement; the outer finally releases it even if the update
    // throws, so later calls can acquire it again.
    final SupportSQLiteStatement _stmt = database.countUpdateStatement.acquire();
    int _argIndex = 1;
    // Binds count, restaurantId and branchId at indexes 1 to 3, in that order.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    _stmt.bindString(_argIndex, restaurantId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, branchId);
    try {
      // endTransaction() without setTransactionSuccessful() rolls back, so a failed update leaves
      // the stored count unchanged.
      database.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.database.endTransaction();
      }
    } finally {
      database.countUpdateStatement.release(_stmt);
    }
  }
}
