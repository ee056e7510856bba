package net.fendevik.core.flagvent;

import net.fendevik.core.flagvent.data.local.database.FendevikEventsDatabase_Impl;

public final class EventDaoImpl implements EventDataSource {
    public final FendevikEventInsertionAdapter insertionAdapter;
    public final FendevikEventsDatabase_Impl database;

    public EventDaoImpl(FendevikEventsDatabase_Impl fendevikEventsDatabase_Impl) {
        this.database = fendevikEventsDatabase_Impl;
        // One insertion adapter per DAO, built on the same database object that the callables use
        // for their transactions.
        this.insertionAdapter = new FendevikEventInsertionAdapter(fendevikEventsDatabase_Impl);
    }
}
