/*
 * Implements EventDataSource on a Room database for the fendevik_events table. Each method packs
 * its work into a Callable (insert, query, increment retries, delete) that reads this object's
 * database and insertion adapter fields, and hands it to CoroutinesRoom.execute so it runs as a
 * suspending call.
 */
package net.fendevik.core.flagvent;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import net.fendevik.core.flagvent.data.local.database.FendevikEventsDatabase_Impl;

public final class EventDaoImpl implements EventDataSource {
    public final FendevikEventInsertionAdapter insertionAdapter;
    public final FendevikEventsDatabase_Impl database;

    public EventDaoImpl(FendevikEventsDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new FendevikEventInsertionAdapter(database);
    }

    @Override
    public Object cacheFlag(FendevikEventsEntity event, Continuation<? super Unit> continuation) {
        // The true argument asks Room to run the callable inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new InsertEventCallable(this, event), continuation);
    }

    @Override
    public Object getRetryableEvents(Continuation<? super List<FendevikEventsEntity>> continuation) {
        // Selects every row with no filter on retries; QueryEventsCallable releases the acquired
        // query when done.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fendevik_events", 0);
        return CoroutinesRoom.execute(this.database, false, null, new QueryEventsCallable(this, query), continuation);
    }

    @Override
    public Object incrementRetryForEvents(List<Integer> ids, Continuation<? super Unit> continuation) {
        // Copies ids into a new ArrayList so the callable keeps its own list, not the caller's.
        return CoroutinesRoom.execute(this.database, true, new IncrementRetriesCallable(this, new ArrayList(ids)), continuation);
    }

    @Override
    public Object deleteEvents(List<Integer> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteEventsCallable(this, new ArrayList(ids)), continuation);
    }
}
