/*
 * Binds a restaurant id and branch id into the holder's shared delete statement and runs it inside
 * a database transaction on the calling thread. It returns Unit once the change is committed.
 */
package net.fendevik.core.cache;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CartItemDeleteByRestaurantCallable implements Callable<Unit> {
    public final String restaurantId;
    public final String branchId;
    public final CartItemDaoImpl holder;

    public CartItemDeleteByRestaurantCallable(CartItemDaoImpl holder, String restaurantId, String branchId) {
        this.holder = holder;
        this.restaurantId = restaurantId;
        this.branchId = branchId;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        Unit unit;
        // The statement is borrowed from the holder and must be handed back. The outer finally
        // releases it even when beginning the transaction or executing the statement throws.
        SupportSQLiteStatement statement = this.holder.deleteStatement.acquire();
        // Bind indices are 1-based and follow placeholder order: restaurantId goes to 1, branchId to 2.
        statement.bindString(1, this.restaurantId);
        statement.bindString(2, this.branchId);
        try {
            this.holder.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // This line is reached only if the execute call did not throw. endTransaction then
                // commits on success and rolls back otherwise, with the exception propagating
                // instead of a return value.
                this.holder.database.setTransactionSuccessful();
                unit = Unit.INSTANCE;
            } finally {
                this.holder.database.endTransaction();
            }
        } finally {
            this.holder.deleteStatement.release(statement);
        }
        return unit;
    }
}
