/*
 * Deletes the rows covered by the DAO's deleteAllStatement in one Room transaction and returns
 * Unit. It takes no arguments, so nothing is bound before the statement runs.
 */
package net.fendevik.core.cache;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllCallable implements Callable {
   public final CartItemDaoImpl database;

   public DeleteAllCallable(final CartItemDaoImpl database) {
      this.database = database;
   }

   @Override
   public final Object call() {
      SupportSQLiteStatement statement = this.database.deleteAllStatement.acquire();

      Unit result;
      try {
         this.database.roomDatabase.beginTransaction();

         try {
            // The change commits only if this returns: an exception skips
            // setTransactionSuccessful, and endTransaction then rolls back. The statement is
            // released in the outer finally either way.
            statement.executeUpdateDelete();
            this.database.roomDatabase.setTransactionSuccessful();
            result = Unit.INSTANCE;
         } finally {
            this.database.roomDatabase.endTransaction();
         }
      } finally {
         this.database.deleteAllStatement.release(statement);
      }

      return result;
   }
}
