/*
 * Inserts one cart item entity through the holder's insert adapter inside a transaction. It
 * returns the row id that the adapter reports.
 */
package net.fendevik.core.cache;

import java.util.concurrent.Callable;

public final class InsertAndGetIdCallable implements Callable<Long> {
    public final CartItemEntity item;
    public final CartItemDaoImpl holder;

    public InsertAndGetIdCallable(CartItemDaoImpl holder, CartItemEntity cartItemEntity) {
        this.holder = holder;
        this.item = cartItemEntity;
    }

    @Override // java.util.concurrent.Callable
    public Long call() {
        Long id;
        this.holder.database.beginTransaction();
        try {
            id = this.holder.insertAdapter.insertAndReturnId(this.item);
            // Skipped when the insert throws, so endTransaction rolls the insert back and the
            // exception propagates instead of an id.
            this.holder.database.setTransactionSuccessful();
        } finally {
            this.holder.database.endTransaction();
        }
        return id;
    }
}
