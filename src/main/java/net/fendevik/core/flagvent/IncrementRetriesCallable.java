/*
 * Adds one to the retries count of each listed event for EventDaoImpl.incrementRetryForEvents. It
 * builds an UPDATE with one placeholder per id, binds the ids from index 1, and runs it in a
 * transaction. With DeleteEventsCallable also removing rows whose retries exceed 2, an event at 2
 * that is bumped to 3 goes on the next delete.
 */
package net.fendevik.core.flagvent;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class IncrementRetriesCallable implements Callable {
    public final ArrayList ids;
    public final EventDaoImpl dao;
    public IncrementRetriesCallable(EventDaoImpl dao, ArrayList ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("UPDATE fendevik_events SET retries = retries + 1 WHERE id IN (");
        StringUtil.appendPlaceholders(newStringBuilder, this.ids.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.dao.database.compileStatement(newStringBuilder.toString());
        Iterator it = this.ids.iterator();
        int i = 1;
        while (it.hasNext()) {
            compileStatement.bindLong(i, ((Integer) it.next()).intValue());
            i++;
        }
        // endTransaction rolls back unless setTransactionSuccessful ran, so a failed update
        // changes no row.
        this.dao.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
