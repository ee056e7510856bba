/*
 * Writes four prices and a discount flag for one cart item id by binding them into the DAO's
 * shared priceUpdateStatement and running it inside a Room transaction. The fields are fixed in
 * the constructor and read only by call, which returns Unit once the update has run.
 */
package net.fendevik.core.cache;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CartItemPriceUpdateCallable implements Callable {
   public final CartItemDaoImpl dao;
   public final double originalPrice;
   public final double variantOriginalPrice;
   public final double discountPrice;
   public final double variantDiscountPrice;
   public final boolean isHaveValidDiscount;
   public final String id;

   public CartItemPriceUpdateCallable(final CartItemDaoImpl dao, final double originalPrice, final double variantOriginalPrice, final double discountPrice, final double variantDiscountPrice, final boolean isHaveValidDiscount, final String id) {
      this.dao = dao;
      this.originalPrice = originalPrice;
      this.variantOriginalPrice = variantOriginalPrice;
      this.discountPrice = discountPrice;
      this.variantDiscountPrice = variantDiscountPrice;
      this.isHaveValidDiscount = isHaveValidDiscount;
      this.id = id;
   }

   @Override
   public final Object call() {
      // The statement borrowed here is handed back in the outer finally, whether the update
      // succeeds or throws.
      SupportSQLiteStatement statement = this.dao.priceUpdateStatement.acquire();
      int _argIndex = 1;
      // The bind order, the four prices, then isHaveValidDiscount, then id at index 6, must match the
      // placeholder order in priceUpdateStatement. Indexes start at 1.
      statement.bindDouble(_argIndex, this.originalPrice);
      _argIndex = 2;
      statement.bindDouble(_argIndex, this.variantOriginalPrice);
      _argIndex = 3;
      statement.bindDouble(_argIndex, this.discountPrice);
      _argIndex = 4;
      statement.bindDouble(_argIndex, this.variantDiscountPrice);
      // SQLite has no boolean type, so isHaveValidDiscount is stored as 0 or 1
      int _tmp = this.isHaveValidDiscount ? 1 : 0;
      _argIndex = 5;
      statement.bindLong(_argIndex, (long)_tmp);
      _argIndex = 6;
      statement.bindString(_argIndex, this.id);

      Unit result;
      try {
         this.dao.roomDatabase.beginTransaction();

         try {
            // The affected-row count is discarded, so an id that matches no row still ends in
            // Unit.
            statement.executeUpdateDelete();
            // Success is marked only after the update returns; if it throws, this is skipped and
            // endTransaction rolls the write back instead of committing it.
            this.dao.roomDatabase.setTransactionSuccessful();
            result = Unit.INSTANCE;
         } finally {
            this.dao.roomDatabase.endTransaction();
         }
      } finally {
         this.dao.priceUpdateStatement.release(statement);
      }

      return result;
   }
}
