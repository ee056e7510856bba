package net.fendevik.core.cache;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CartItemPriceUpdateCallable implements Callable {
   public final CartItemDaoImpl database;
   public final double firstValue;
   public final double secondValue;
   public final double thirdValue;
   public final double fourthValue;
   public final boolean flag;
   public final String id;

   public CartItemPriceUpdateCallable(final CartItemDaoImpl database, final double firstValue, final double secondValue, final double thirdValue, final double fourthValue, final boolean flag, final String id) {
      this.database = database;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.thirdValue = thirdValue;
      this.fourthValue = fourthValue;
      this.flag = flag;
      this.id = id;
   }

   @Override
   public final Object call() {
      // The pooled statement is reused, so all six arguments are bound again on every call.
      SupportSQLiteStatement statement = this.database.priceUpdateStatement.acquire();
      int _argIndex = 1;
      // The bind order, first through fourth value, then flag, then id at index 6, must match the
      // placeholder order in priceUpdateStatement. Indexes start at 1.
      statement.bindDouble(_argIndex, this.firstValue);
      _argIndex = 2;
      statement.bindDouble(_argIndex, this.secondValue);
      _argIndex = 3;
      statement.bindDouble(_argIndex, this.thirdValue);
      _argIndex = 4;
      statement.bindDouble(_argIndex, this.fourthValue);
      // SQLite has no boolean type, so the flag is stored as 0 or 1
      int _tmp = this.flag ? 1 : 0;
      _argIndex = 5;
      statement.bindLong(_argIndex, (long)_tmp);
      _argIndex = 6;
      statement.bindString(_argIndex, this.id);

      Unit result;
      try {
         this.database.roomDatabase.beginTransaction();

         try {
            // Runs through executeUpdateDelete inside a transaction, so a failure before
            // setTransactionSuccessful leaves the table unchanged.
            statement.executeUpdateDelete();
            this.database.roomDatabase.setTransactionSuccessful();
            result = Unit.INSTANCE;
         } finally {
            this.database.roomDatabase.endTransaction();
         }
      } finally {
         // This release runs whether or not the transaction succeeded.
         this.database.priceUpdateStatement.release(statement);
      }

      return result;
   }
}
