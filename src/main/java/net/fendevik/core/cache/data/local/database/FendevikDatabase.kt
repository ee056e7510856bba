package net.fendevik.core.cache.data.local.database

import androidx.room.RoomDatabase

import net.fendevik.core.cache.CacheMarker
import net.fendevik.core.cache.CacheTag

/**
 * Abstract: each getter below is left to the concrete database to implement.
 */
abstract class FendevikDatabase : RoomDatabase() {

    abstract fun getPrimaryDao(): CacheMarker

    abstract fun getSecondaryDao(): CacheTag
}
