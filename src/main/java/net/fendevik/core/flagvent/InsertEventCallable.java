/*
 * Inserts one event through the DAO's shared insertion adapter inside a transaction, committing
 * only when insert returns without throwing; EventDaoImpl.cacheFlag runs it.
 */
package net.fendevik.core.flagvent;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertEventCallable implements Callable {
    public final EventDaoImpl dao;
    public final FendevikEventsEntity event;

    public InsertEventCallable(EventDaoImpl dao, FendevikEventsEntity event) {
        this.dao = dao;
        this.event = event;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.event);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction always runs, so the transaction never stays open after an exception.
            this.dao.database.endTransaction();
        }
    }
}
