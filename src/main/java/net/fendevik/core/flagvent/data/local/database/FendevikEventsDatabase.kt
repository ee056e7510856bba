/*
 * Room database whose only accessor, eventDao, returns an EventDataSource.
 */
package net.fendevik.core.flagvent.data.local.database

import androidx.room.RoomDatabase
import net.fendevik.core.flagvent.EventDataSource

abstract class FendevikEventsDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDataSource
}
