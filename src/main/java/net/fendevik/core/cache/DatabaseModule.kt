/*
 * Registers a Koin module that builds one Room database named fendevik_database and exposes its
 * two DAOs as singletons taken from that database.
 */
package net.fendevik.core.cache

import androidx.room.Room
import com.pluto.plugins.rooms.db.PlutoRoomsDBWatcher
import net.fendevik.core.cache.data.local.database.FendevikDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

public val DatabaseModule: Module = module {
	single<FendevikDatabase> {
		// Destructive fallback drops all stored data when the schema version changes without a
		// migration.
		val database = Room.databaseBuilder(androidContext(), FendevikDatabase::class.java, "fendevik_database")
			.fallbackToDestructiveMigration()
			.build()
		PlutoRoomsDBWatcher.watch("fendevik_database", FendevikDatabase::class.java)
		database
	}
	single<CartItemDao> { get<FendevikDatabase>().getPrimaryDao() }
	single<CartRestaurantDao> { get<FendevikDatabase>().getSecondaryDao() }
}
