/*
 * Reads event rows from a Room query into a list of FendevikEventsEntity for
 * EventDaoImpl.getRetryableEvents. Column indexes are resolved once by name before the loop, then
 * each cursor row becomes one entity. The cursor is closed and the query released in finally, so
 * both happen whether the read succeeds or throws.
 */
package net.fendevik.core.flagvent;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryEventsCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final EventDaoImpl dao;
    public QueryEventsCallable(EventDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // getColumnIndexOrThrow fails at once if a column is missing, before any row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int eventNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
            int eventTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
            int businessMetadataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "businessMetadata");
            int behaviorMetadataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "behaviorMetadata");
            int retriesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "retries");
            int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            // Capacity is sized to the row count; an empty result returns an empty list.
            ArrayList events = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumn);
                String eventName = cursor.getString(eventNameColumn);
                int eventType = cursor.getInt(eventTypeColumn);
                // The two metadata columns are checked with isNull so a NULL becomes a Java null
                // rather than being read as a string.
                String businessMetadata = cursor.isNull(businessMetadataColumn) ? null : cursor.getString(businessMetadataColumn);
                String behaviorMetadata = cursor.isNull(behaviorMetadataColumn) ? null : cursor.getString(behaviorMetadataColumn);
                int retries = cursor.getInt(retriesColumn);
                String createdAt = cursor.getString(createdAtColumn);
                events.add(new FendevikEventsEntity(id, eventName, eventType, businessMetadata, behaviorMetadata, retries, createdAt));
            }
            return events;
        } finally {
            cursor.close();
            // release hands the query back to Room's pool, so it must not be used after this call.
            this.query.release();
        }
    }
}
