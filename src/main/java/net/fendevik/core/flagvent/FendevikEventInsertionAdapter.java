/*
 * Writes FendevikEventsEntity rows into fendevik_events for EventDaoImpl, which owns one instance.
 * EntityInsertionAdapter compiles the createQuery text and calls bind for each item to fill its
 * seven parameters in column order.
 */
package net.fendevik.core.flagvent;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.fendevik.core.flagvent.data.local.database.FendevikEventsDatabase_Impl;

public final class FendevikEventInsertionAdapter extends EntityInsertionAdapter {
    public FendevikEventInsertionAdapter(FendevikEventsDatabase_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, and INSERT OR REPLACE overwrites any
        // existing row that conflicts.
        return "INSERT OR REPLACE INTO `fendevik_events` (`id`,`eventName`,`eventType`,`businessMetadata`,`behaviorMetadata`,`retries`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        FendevikEventsEntity entity = (FendevikEventsEntity) item;
        // Parameter indexes follow the column list in createQuery, starting at 1.
        statement.bindLong(1, entity.id);
        statement.bindString(2, entity.eventName);
        statement.bindLong(3, entity.eventType);
        String businessMetadata = entity.businessMetadata;
        // The two metadata columns are nullable and get an explicit bindNull; eventName and
        // createdAt are bound with bindString directly.
        if (businessMetadata == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, businessMetadata);
        }
        String behaviorMetadata = entity.behaviorMetadata;
        if (behaviorMetadata == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, behaviorMetadata);
        }
        statement.bindLong(6, entity.retries);
        statement.bindString(7, entity.createdAt);
    }

}
