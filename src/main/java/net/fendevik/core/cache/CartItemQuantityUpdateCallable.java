/*
 * Writes a new quantity for one cart item by binding both ints into the holder's shared update
 * statement. It executes the statement inside a transaction and returns Unit on commit.
 */
package net.fendevik.core.cache;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CartItemQuantityUpdateCallable implements Callable<Unit> {
    public final int quantity;
    public final int cartItemId;
    public final CartItemDaoImpl holder;

    public CartItemQuantityUpdateCallable(CartItemDaoImpl holder, int quantity, int cartItemId) {
        this.holder = holder;
        this.quantity = quantity;
        this.cartItemId = cartItemId;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        Unit unit;
        SupportSQLiteStatement statement = this.holder.updateStatement.acquire();
        // Placeholder 1 takes the quantity and placeholder 2 the row id. bindLong widens each int,
        // so a quantity of 3 binds as 3L.
        statement.bindLong(1, this.quantity);
        statement.bindLong(2, this.cartItemId);
        try {
            this.holder.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.holder.database.setTransactionSuccessful();
                unit = Unit.INSTANCE;
            } finally {
                this.holder.database.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the shared statement returns to the holder whether
            // or not the update succeeded.
            this.holder.updateStatement.release(statement);
        }
        return unit;
    }
}
