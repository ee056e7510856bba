/*
 * Describes the version 1 schema of fendevik_events to RoomOpenHelper. It creates the table, its
 * unique id index and Room's master table, and it drops the table on destructive migration. It
 * also validates an existing database against the expected columns and index. Lifecycle hooks
 * forward to the owner's registered callbacks, and onOpen first attaches the opened database to
 * the owner and starts its invalidation tracker.
 */
package net.fendevik.core.flagvent.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class FendevikEventsSchemaDelegate extends RoomOpenHelper.Delegate {

  /**
   * The owner is the database whose protected state the hooks update through its static accessors.
   */
  public final FendevikEventsDatabase_Impl owner;

  public FendevikEventsSchemaDelegate(@NonNull final FendevikEventsDatabase_Impl owner) {
    // Schema version 1. Raising it without a matching migration makes Room reject or recreate
    // older databases.
    super(1);
    this.owner = owner;
  }

  @Override
  public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
    // Nullability here must agree with onValidateSchema. businessMetadata and behaviorMetadata may
    // be NULL, and every other column is NOT NULL.
    db.execSQL("CREATE TABLE IF NOT EXISTS `fendevik_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT NOT NULL, `eventType` INTEGER NOT NULL, `businessMetadata` TEXT, `behaviorMetadata` TEXT, `retries` INTEGER NOT NULL, `createdAt` TEXT NOT NULL)");
    // This unique index on id, alongside the primary key, is part of the expected schema and is
    // checked by name during validation.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fendevik_events_id` ON `fendevik_events` (`id`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Row 42 holds the identity hash. OR REPLACE keeps a single row, which RoomOpenHelper compares
    // with the hash passed in createOpenHelper.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7389857fd79f4a72f222e6d404a5679')");
  }

  @Override
  public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
    // Only the app table is dropped, then each callback is told a destructive migration happened.
    db.execSQL("DROP TABLE IF EXISTS `fendevik_events`");
    final List<? extends RoomDatabase.Callback> _callbacks = FendevikEventsDatabase_Impl.callbacksOnDrop(owner);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(db);
      }
    }
  }

  @Override
  public void onCreate(@NonNull final SupportSQLiteDatabase db) {
    final List<? extends RoomDatabase.Callback> _callbacks = FendevikEventsDatabase_Impl.callbacksOnCreate(owner);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onCreate(db);
      }
    }
  }

  @Override
  public void onOpen(@NonNull final SupportSQLiteDatabase db) {
    // The database is attached and the tracker initialized before user callbacks run, so queries
    // made from onOpen callbacks already have a working database and tracker.
    FendevikEventsDatabase_Impl.setDatabase(owner, db);
    FendevikEventsDatabase_Impl.initInvalidationTracker(owner, db);
    final List<? extends RoomDatabase.Callback> _callbacks = FendevikEventsDatabase_Impl.callbacksOnOpen(owner);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onOpen(db);
      }
    }
  }

  @Override
  public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
    // Room removes its full-text-search sync triggers before migrating. There is nothing to remove
    // unless such triggers exist.
    DBUtil.dropFtsSyncTriggers(db);
  }

  /**
   * Nothing needs to be rebuilt after migration.
   */
  @Override
  public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
  }

  @Override
  @NonNull
  public RoomOpenHelper.ValidationResult onValidateSchema(
      @NonNull final SupportSQLiteDatabase db) {
    // Each Column gives a name, SQL type, not-null flag, primary key position and default. id is
    // the only key column, at position 1, and the other columns use 0.
    final HashMap<String, TableInfo.Column> _columnsFendevikEvents = new HashMap<String, TableInfo.Column>(7);
    _columnsFendevikEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFendevikEvents.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFendevikEvents.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFendevikEvents.put("businessMetadata", new TableInfo.Column("businessMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFendevikEvents.put("behaviorMetadata", new TableInfo.Column("behaviorMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFendevikEvents.put("retries", new TableInfo.Column("retries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFendevikEvents.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFendevikEvents = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFendevikEvents = new HashSet<TableInfo.Index>(1);
    // The expected index is unique and ascending on id, matching the CREATE UNIQUE INDEX statement
    // in createAllTables.
    _indicesFendevikEvents.add(new TableInfo.Index("index_fendevik_events_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
    final TableInfo _infoFendevikEvents = new TableInfo("fendevik_events", _columnsFendevikEvents, _foreignKeysFendevikEvents, _indicesFendevikEvents);
    // Reads the table's real schema from the database and compares it with the expected TableInfo
    // using equals.
    final TableInfo _existingFendevikEvents = TableInfo.read(db, "fendevik_events");
    if (!_infoFendevikEvents.equals(_existingFendevikEvents)) {
      // A false result makes RoomOpenHelper fail the open. The message shows both the expected and
      // the found schema so a mismatch can be traced.
      return new RoomOpenHelper.ValidationResult(false, "fendevik_events(net.fendevik.core.flagvent.data.local.data.jahezevent.FendevikEventsEntity).\n"
              + " Expected:\n" + _infoFendevikEvents + "\n"
              + " Found:\n" + _existingFendevikEvents);
    }
    // A null message means the schema matched.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
