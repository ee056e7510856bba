package net.fendevik.core.flagvent;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertEventCallable implements Callable {
    public final EventDaoImpl database;
    public final FendevikEventsEntity event;

    public InsertEventCallable(EventDaoImpl eventDaoImpl, FendevikEventsEntity fendevikEventsEntity) {
        this.database = eventDaoImpl;
        this.event = fendevikEventsEntity;
    }

    @Override
    public final Object call() {
        // The insert runs in its own transaction. Without setTransactionSuccessful before
        // endTransaction, the row is rolled back.
        this.database.database.beginTransaction();
        try {
            this.database.insertionAdapter.insert(this.event);
            this.database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.database.endTransaction();
        }
    }
}
