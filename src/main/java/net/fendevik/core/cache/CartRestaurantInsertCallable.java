/*
 * Inserts one CartRestaurantEntity through the DAO's insert adapter within a transaction and
 * returns the new row id.
 */
package net.fendevik.core.cache;

import java.util.concurrent.Callable;

public final class CartRestaurantInsertCallable implements Callable<Long> {
  public final CartRestaurantEntity entity;

  public final CartRestaurantDaoImpl database;

  public CartRestaurantInsertCallable(final CartRestaurantDaoImpl database,
      final CartRestaurantEntity entity) {
    this.database=database;
    this.entity = entity;
  }

  @Override
  public Long call() {
    database.database.beginTransaction();
    try {
      // insertAndReturnId yields the inserted row's SQLite rowid; a throw skips
      // setTransactionSuccessful, so nothing is committed.
      final Long _result = database.cartRestaurantInsertAdapter.insertAndReturnId(entity);
      database.database.setTransactionSuccessful();
      return _result;
    } finally {
      database.database.endTransaction();
    }
  }
}
