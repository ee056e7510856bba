/*
 * Room database implementation over two tables, cart_restaurants and cart_items. It builds the
 * open helper around a FendevikOpenHelperDelegate, which calls back into the static accessors here
 * to store the opened connection and start invalidation tracking. Each DAO is created on first
 * request and then reused. clearAllTables empties both tables and then compacts the file.
 */
package net.fendevik.core.cache.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fendevik.core.cache.CartItemDaoImpl;
import net.fendevik.core.cache.CartItemDao;
import net.fendevik.core.cache.CartRestaurantDao;
import net.fendevik.core.cache.CartRestaurantDaoImpl;

public final class FendevikDatabase_Impl extends FendevikDatabase {
    /**
     * Volatile so that the unlocked null check in each getter sees a fully built instance
     * published by another thread.
     */
    public volatile CartRestaurantDaoImpl cartRestaurantDao;
    public volatile CartItemDaoImpl cartItemDao;

    // Accessors used by the open helper delegate to reach protected RoomDatabase state.
    public static List getCallbacksForDropping(FendevikDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(FendevikDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForOpen(FendevikDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * The delegate's onOpen calls this first, so the connection is stored before tracking and
     * callbacks run.
     */
    public static void setDatabase(FendevikDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static void initInvalidationTracker(FendevikDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Rejects calls from the main thread unless main-thread queries were allowed, since
        // deleting every row and vacuuming can block.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Defers foreign key checks until commit, so the two deletes cannot fail midway
            // whatever their order. Both tables are empty by the end.
            writableDatabase.execSQL("PRAGMA defer_foreign_keys = TRUE");
            writableDatabase.execSQL("DELETE FROM `cart_restaurants`");
            writableDatabase.execSQL("DELETE FROM `cart_items`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after endTransaction. A full WAL checkpoint moves logged pages into the main
            // file. VACUUM is skipped while an outer transaction is still open, because SQLite
            // cannot vacuum inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Watches both tables for changes. The two empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "cart_restaurants", "cart_items");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first identity string equals the value that createAllTables writes into
        // room_master_table. Room compares the two on open to detect a schema mismatch.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new FendevikOpenHelperDelegate(this), "7cda3f68c272c224255a2b3503f7679e", "53f36a1f04fea39611e1987c59edf167");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(openHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map map) {
        // No auto-migrations are declared, so this returns a fresh empty list, and the next method
        // returns an empty set of specs.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Neither DAO needs a type converter, shown by an empty list for each DAO class.
        map.put(CartRestaurantDao.class, Collections.emptyList());
        map.put(CartItemDao.class, Collections.emptyList());
        return map;
    }

    @Override // net.fendevik.core.cache.data.local.database.FendevikDatabase
    public final CartItemDao getPrimaryDao() {
        CartItemDaoImpl cartItemDaoImpl;
        // Double-checked locking: once the field is set, the fast path returns without locking.
        // The recheck under the lock keeps two racing threads from creating two instances.
        if (this.cartItemDao != null) {
            return this.cartItemDao;
        }
        synchronized (this) {
            if (this.cartItemDao == null) {
                this.cartItemDao = new CartItemDaoImpl(this);
            }
            cartItemDaoImpl = this.cartItemDao;
        }
        return cartItemDaoImpl;
    }

    @Override // net.fendevik.core.cache.data.local.database.FendevikDatabase
    public final CartRestaurantDao getSecondaryDao() {
        CartRestaurantDaoImpl cartRestaurantDaoImpl;
        // Same lazy pattern as getPrimaryDao, locking on this database instance for the restaurant
        // DAO.
        if (this.cartRestaurantDao != null) {
            return this.cartRestaurantDao;
        }
        synchronized (this) {
            if (this.cartRestaurantDao == null) {
                this.cartRestaurantDao = new CartRestaurantDaoImpl(this);
            }
            cartRestaurantDaoImpl = this.cartRestaurantDao;
        }
        return cartRestaurantDaoImpl;
    }
}
