/*
 * Deletes the cart_restaurants row matching one restaurant id and branch id, through the DAO's
 * shared delete-by-id statement inside a transaction.
 */
package net.fendevik.core.cache;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CartRestaurantDeleteByIdCallable implements Callable<Unit> {
  public final String restaurantId;

  public final String branchId;

  public final CartRestaurantDaoImpl database;

  public CartRestaurantDeleteByIdCallable(final CartRestaurantDaoImpl database, final String restaurantId,
      final String branchId) {
    this.database=database;
    this.restaurantId = restaurantId;
    this.branchId = branchId;
  }

  @Override
  public Unit call() {
    // Acquired before binding; the outer finally hands it back to the DAO even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = database.deleteByIdStatement.acquire();
    int _argIndex = 1;
    // restaurantId binds at index 1 and branchId at index 2.
    _stmt.bindString(_argIndex, restaurantId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, branchId);
    try {
      database.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Success is marked only after the delete, so any exception rolls the transaction back.
        database.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.database.endTransaction();
      }
    } finally {
      database.deleteByIdStatement.release(_stmt);
    }
  }
}
