/*
 * Deletes stored event rows by id for EventDaoImpl.deleteEvents, which runs it through
 * CoroutinesRoom. It builds an IN list with one placeholder per id, binds the ids in order, then
 * executes the delete inside a transaction that is committed only if the statement succeeds.
 */
package net.fendevik.core.flagvent;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteEventsCallable implements Callable {
    public final ArrayList ids;
    public final EventDaoImpl dao;

    public DeleteEventsCallable(EventDaoImpl dao, ArrayList ids) {
        this.dao = dao;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM fendevik_events WHERE id IN (");
        // The placeholder count must equal the number of ids bound in the loop below.
        StringUtil.appendPlaceholders(newStringBuilder, this.ids.size());
        // Also drops events that have used up their retries.
        newStringBuilder.append(") or retries > 2");
        SupportSQLiteStatement compileStatement = this.dao.database.compileStatement(newStringBuilder.toString());
        Iterator iterator = this.ids.iterator();
        int i = 1;
        while (iterator.hasNext()) {
            // SQLite parameters are 1-based, so binding starts at index 1; each id is cast to
            // Integer before binding.
            compileStatement.bindLong(i, ((Integer) iterator.next()).intValue());
            i++;
        }
        // Without setTransactionSuccessful, endTransaction rolls the delete back, so a throwing
        // update leaves the rows untouched.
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
