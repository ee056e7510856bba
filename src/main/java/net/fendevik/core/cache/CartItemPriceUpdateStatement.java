/*
 * Supplies the SQL that rewrites the five price fields of one cart item identified by its id.
 */
package net.fendevik.core.cache;

import androidx.room.SharedSQLiteStatement;

import net.fendevik.core.cache.data.local.database.FendevikDatabase_Impl;

public final class CartItemPriceUpdateStatement extends SharedSQLiteStatement {
  public CartItemPriceUpdateStatement(final FendevikDatabase_Impl __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // Bind order: originalPrice 1, variantOriginalPrice 2, discountPrice 3, variantDiscountPrice
    // 4, isHaveValidDiscount 5, id 6; SQLite ignores the line breaks and indentation.
    final String _query = "\n"
            + "        UPDATE cart_items \n"
            + "        SET originalPrice = ?, variantOriginalPrice = ?,\n"
            + "            discountPrice = ?, variantDiscountPrice = ?,\n"
            + "            isHaveValidDiscount = ?\n"
            + "        WHERE id = ?\n"
            + "        ";
    return _query;
  }
}
