/*
 * Opens the fendevik_events SQLite database through RoomOpenHelper, delegating schema creation,
 * validation and lifecycle hooks to FendevikEventsSchemaDelegate. The delegate calls back into
 * this class through the static accessors at the bottom to reach protected RoomDatabase state.
 * eventDao lazily creates one EventDaoImpl per database instance. clearAllTables empties the table
 * off the main thread and then compacts the file. No auto-migrations or auto-migration specs are
 * declared.
 */
package net.fendevik.core.flagvent.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fendevik.core.flagvent.EventDaoImpl;
import net.fendevik.core.flagvent.EventDataSource;

/**
 * Room database for the fendevik_events table. It builds the open helper, the invalidation tracker
 * and the single DAO.
 */
public final class FendevikEventsDatabase_Impl extends FendevikEventsDatabase {

  /**
   * volatile makes a DAO assigned under the lock in eventDao visible to threads that read it on
   * the unlocked fast path.
   */
  public volatile net.fendevik.core.flagvent.EventDaoImpl daoInstance;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The first hash string is the same one createAllTables writes into room_master_table.
    // RoomOpenHelper compares them on open, so the two must change together whenever the schema
    // changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new FendevikEventsSchemaDelegate(this), "d7389857fd79f4a72f222e6d404a5679", "3c92161352855b65a99fe2ea70e9b500");
    // The helper uses the configured database name and sends create, open and upgrade events to
    // the RoomOpenHelper callback, and from there to the schema delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only fendevik_events is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fendevik_events");
  }

  @Override
  public void clearAllTables() {
    // Room's check throws on the main thread unless main-thread queries were allowed, because
    // clearing does blocking I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction. endTransaction in finally commits only if
      // setTransactionSuccessful was reached and otherwise rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `fendevik_events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the write-ahead log into the main file so the following VACUUM can
      // shrink it. The cursor is closed right away.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this step is skipped if the caller still
      // holds an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // EventDataSource is registered with an empty list, meaning it requires no type converters.
    _typeConvertersMap.put(EventDataSource.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public EventDataSource eventDao() {
    // The fast path avoids locking once the DAO exists. The recheck under the lock makes sure two
    // threads racing on the first call still share one EventDaoImpl.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new EventDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }

  // Accessors for protected RoomDatabase members used by FendevikEventsSchemaDelegate.
  public static List<? extends RoomDatabase.Callback> callbacksOnDrop(FendevikEventsDatabase_Impl impl) {
    // All three accessors return the same builder-registered callback list, which the delegate
    // null-checks before iterating.
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> callbacksOnCreate(FendevikEventsDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> callbacksOnOpen(FendevikEventsDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(FendevikEventsDatabase_Impl impl, SupportSQLiteDatabase db) {
    // onOpen sets the database first, so the invalidation tracker and callbacks run against the
    // opened handle.
    impl.mDatabase = db;
  }

  public static void initInvalidationTracker(FendevikEventsDatabase_Impl impl, SupportSQLiteDatabase db) {
    impl.internalInitInvalidationTracker(db);
  }
}
