/*
 * Abstract Room database that hands out its two DAOs, CartItemDao and CartRestaurantDao, through
 * abstract getters.
 */
package net.fendevik.core.cache.data.local.database

import androidx.room.RoomDatabase

import net.fendevik.core.cache.CartItemDao
import net.fendevik.core.cache.CartRestaurantDao

abstract class FendevikDatabase : RoomDatabase() {

    abstract fun getPrimaryDao(): CartItemDao

    abstract fun getSecondaryDao(): CartRestaurantDao
}
