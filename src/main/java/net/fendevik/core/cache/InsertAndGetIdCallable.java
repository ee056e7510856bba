package net.fendevik.core.cache;

import java.util.concurrent.Callable;

/**
 * Inserts one cart item in its own transaction and returns the id reported by the insert adapter.
 */
public final class InsertAndGetIdCallable implements Callable<Long> {
    public final CartItemEntity item;
    public final CacheDatabaseHolder holder;

    public InsertAndGetIdCallable(CacheDatabaseHolder cacheDatabaseHolder, CartItemEntity cartItemEntity) {
        this.holder = cacheDatabaseHolder;
        this.item = cartItemEntity;
    }

    @Override // java.util.concurrent.Callable
    public Long call() {
        Long id;
        this.holder.database.beginTransaction();
        try {
            id = this.holder.insertAdapter.insertAndReturnId(this.item);
            this.holder.database.setTransactionSuccessful();
        } finally {
            this.holder.database.endTransaction();
        }
        return id;
    }
}
