// Stand-in for Pluto's Room plugin (com.androidpluto, not served by Maven Central here): the
// on-device debug inspector is not available, so this only keeps the watched databases by name.
package com.pluto.plugins.rooms.db

import androidx.room.RoomDatabase

object PlutoRoomsDBWatcher {
    private val databases = LinkedHashMap<String, Class<out RoomDatabase>>()

    /** Registers the database file [name] of the Room class [dbClass]. */
    @Synchronized
    fun watch(name: String, dbClass: Class<out RoomDatabase>) {
        databases[name] = dbClass
    }

    /** Names of the databases being watched, in registration order. */
    @Synchronized
    fun watched(): Set<String> = databases.keys.toSet()
}
