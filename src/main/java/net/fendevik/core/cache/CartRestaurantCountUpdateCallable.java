package net.fendevik.core.cache;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CartRestaurantCountUpdateCallable implements Callable<Unit> {
  public final int quantity;

  public final String itemId;

  public final String branchId;

  public final CartRestaurantDaoImpl database;

  public CartRestaurantCountUpdateCallable(final CartRestaurantDaoImpl database, final int quantity,
      final String itemId, final String branchId) {
    this.database=database;
    this.quantity = quantity;
    this.itemId = itemId;
    this.branchId = branchId;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = database.countUpdateStatement.acquire();
    int _argIndex = 1;
    // Binds quantity, itemId and branchId at indexes 1 to 3, in that order.
    _stmt.bindLong(_argIndex, quantity);
    _argIndex = 2;
    _stmt.bindString(_argIndex, itemId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, branchId);
    try {
      database.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.database.endTransaction();
      }
    } finally {
      // The outer finally returns the shared statement to its adapter after the transaction ends,
      // even when the update throws.
      database.countUpdateStatement.release(_stmt);
    }
  }
}
