/*
 * Runs the DAO's deleteByIdStatement for one rowId inside a Room transaction and returns Unit.
 */
package net.fendevik.core.cache;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByIdCallable implements Callable {
   public final CartItemDaoImpl database;
   public final int rowId;

   public DeleteByIdCallable(final CartItemDaoImpl database, final int rowId) {
      this.database = database;
      this.rowId = rowId;
   }

   @Override
   public final Object call() {
      SupportSQLiteStatement statement = this.database.deleteByIdStatement.acquire();
      int _argIndex = 1;
      // The int rowId is widened to long for bindLong and bound to placeholder 1, the statement's
      // first parameter.
      statement.bindLong(_argIndex, (long)this.rowId);

      Unit result;
      try {
         this.database.roomDatabase.beginTransaction();

         try {
            // If no row has this id the update still succeeds and Unit is returned; the statement
            // goes back to the DAO in the outer finally.
            statement.executeUpdateDelete();
            this.database.roomDatabase.setTransactionSuccessful();
            result = Unit.INSTANCE;
         } finally {
            this.database.roomDatabase.endTransaction();
         }
      } finally {
         this.database.deleteByIdStatement.release(statement);
      }

      return result;
   }
}
