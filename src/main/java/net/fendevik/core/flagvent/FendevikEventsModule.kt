/*
 * Registers a Koin module that builds a single Room events database and binds its event DAO as the
 * EventDataSource. Consumers of EventDataSource reach the DAO through that one database singleton.
 */
package net.fendevik.core.flagvent

import androidx.room.Room
import com.pluto.plugins.rooms.db.PlutoRoomsDBWatcher
import net.fendevik.core.flagvent.data.local.database.FendevikEventsDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val fendevikEventsModule = module {
    single<FendevikEventsDatabase> {
        // When no migration path exists, the database is dropped and recreated instead of failing.
        // The watcher gets the same file name so that it matches this database.
        Room.databaseBuilder(
            androidContext(),
            FendevikEventsDatabase::class.java,
            "fendevik_events_database"
        )
            .fallbackToDestructiveMigration()
            .build()
            .also { PlutoRoomsDBWatcher.watch("fendevik_events_database", FendevikEventsDatabase::class.java) }
    }
    single<EventDataSource> { get<FendevikEventsDatabase>().eventDao() }
}
