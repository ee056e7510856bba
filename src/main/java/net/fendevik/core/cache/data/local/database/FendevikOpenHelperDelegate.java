/*
 * Describes schema version 6 to Room's open helper. It creates and drops both cart tables, checks
 * on open that the on-disk layout matches the expected columns, keys and indexes, and forwards
 * create, open and destructive-migration events to registered RoomDatabase callbacks. onOpen
 * reaches into FendevikDatabase_Impl through its static accessors. It records the connection,
 * enables foreign keys and starts invalidation tracking before any user callback runs.
 */
package net.fendevik.core.cache.data.local.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class FendevikOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final FendevikDatabase_Impl databaseImpl;

    public FendevikOpenHelperDelegate(FendevikDatabase_Impl fendevikDatabase_Impl) {
        // 6 is the schema version this delegate describes. Room compares it with the stored
        // version to decide whether migration is needed.
        super(6);
        this.databaseImpl = fendevikDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // cart_restaurants is keyed by the id and branchId pair, so one restaurant id may appear
        // once per branch. minimumOrderPrice and deliveryOffer are its only nullable columns.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `cart_restaurants` (`id` TEXT NOT NULL, `branchId` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `cartItemsCount` INTEGER NOT NULL, `minimumOrderPrice` REAL, `deliveryOffer` TEXT, PRIMARY KEY(`id`, `branchId`))");
        // Each item points to its restaurant row through the restaurantId and branchId pair. ON
        // DELETE CASCADE removes the items when that row is deleted, but only while foreign_keys
        // is on, which onOpen sets.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `cart_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` TEXT NOT NULL, `restaurantId` TEXT NOT NULL, `branchId` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `variantName` TEXT NOT NULL, `variantOriginalPrice` REAL NOT NULL, `variantDiscountPrice` REAL NOT NULL, `variantId` TEXT NOT NULL, `choices` TEXT NOT NULL, `options` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `originalPrice` REAL NOT NULL, `discountPrice` REAL NOT NULL, `isHaveValidDiscount` INTEGER NOT NULL, `status` TEXT, `preparationTimeInMinutes` INTEGER, FOREIGN KEY(`restaurantId`, `branchId`) REFERENCES `cart_restaurants`(`id`, `branchId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Two separate single-column indexes; onValidateSchema expects exactly these two names.
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_restaurantId` ON `cart_items` (`restaurantId`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_cart_items_branchId` ON `cart_items` (`branchId`)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity string. INSERT OR REPLACE keeps a single row, and the value
        // must stay equal to the one passed to RoomOpenHelper.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7cda3f68c272c224255a2b3503f7679e')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `cart_restaurants`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `cart_items`");
        // Callbacks are told about the destructive migration only after both tables are gone. A
        // null list is skipped.
        List callbacks = FendevikDatabase_Impl.getCallbacksForDropping(this.databaseImpl);
        if (callbacks != null) {
            Iterator<?> it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Room calls this after createAllTables on a new file, letting each registered callback
        // act on the fresh schema.
        List callbacks = FendevikDatabase_Impl.getCallbacksForCreate(this.databaseImpl);
        if (callbacks != null) {
            Iterator<?> it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Order matters here. The connection is stored first. Foreign keys are then enabled,
        // because SQLite starts each connection with them off and the cascade on cart_items
        // depends on them. Invalidation tracking starts next, and user callbacks run last on a
        // fully configured database.
        FendevikDatabase_Impl.setDatabase(this.databaseImpl, supportSQLiteDatabase);
        supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
        FendevikDatabase_Impl.initInvalidationTracker(this.databaseImpl, supportSQLiteDatabase);
        List callbacks = FendevikDatabase_Impl.getCallbacksForOpen(this.databaseImpl);
        if (callbacks != null) {
            Iterator<?> it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Removes Room's FTS content sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Capacity 7 matches the cart_restaurants column count. Each Column takes name, declared
        // type, not-null flag, primary key position, default value and creation source. Here id is
        // key position 1, branchId is 2, and 0 marks columns outside the key.
        HashMap map = new HashMap(7);
        map.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        map.put("branchId", new TableInfo.Column("branchId", "TEXT", true, 2, null, 1));
        map.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        map.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        map.put("cartItemsCount", new TableInfo.Column("cartItemsCount", "INTEGER", true, 0, null, 1));
        map.put("minimumOrderPrice", new TableInfo.Column("minimumOrderPrice", "REAL", false, 0, null, 1));
        map.put("deliveryOffer", new TableInfo.Column("deliveryOffer", "TEXT", false, 0, null, 1));
        // cart_restaurants declares no foreign keys or indexes, so both sets are empty. The layout
        // read from disk must equal this description exactly.
        TableInfo tableInfo = new TableInfo("cart_restaurants", map, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "cart_restaurants");
        // A mismatch here returns at once with the expected and found layouts, so cart_items is
        // never checked.
        if (!tableInfo.equals(tableInfoRead)) {
            return new RoomOpenHelper.ValidationResult(false, "cart_restaurants(net.fendevik.core.cache.data.local.data.cart.restaurant.CartRestaurantEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
        }
        // Capacity 18 matches the cart_items columns. id is the only key column, and status and
        // preparationTimeInMinutes are the nullable ones.
        HashMap map2 = new HashMap(18);
        map2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        map2.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, 1));
        map2.put("restaurantId", new TableInfo.Column("restaurantId", "TEXT", true, 0, null, 1));
        map2.put("branchId", new TableInfo.Column("branchId", "TEXT", true, 0, null, 1));
        map2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        map2.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        map2.put("variantName", new TableInfo.Column("variantName", "TEXT", true, 0, null, 1));
        map2.put("variantOriginalPrice", new TableInfo.Column("variantOriginalPrice", "REAL", true, 0, null, 1));
        map2.put("variantDiscountPrice", new TableInfo.Column("variantDiscountPrice", "REAL", true, 0, null, 1));
        map2.put("variantId", new TableInfo.Column("variantId", "TEXT", true, 0, null, 1));
        map2.put("choices", new TableInfo.Column("choices", "TEXT", true, 0, null, 1));
        map2.put("options", new TableInfo.Column("options", "TEXT", true, 0, null, 1));
        map2.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        map2.put("originalPrice", new TableInfo.Column("originalPrice", "REAL", true, 0, null, 1));
        map2.put("discountPrice", new TableInfo.Column("discountPrice", "REAL", true, 0, null, 1));
        map2.put("isHaveValidDiscount", new TableInfo.Column("isHaveValidDiscount", "INTEGER", true, 0, null, 1));
        map2.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        map2.put("preparationTimeInMinutes", new TableInfo.Column("preparationTimeInMinutes", "INTEGER", false, 0, null, 1));
        HashSet hashSet = new HashSet(1);
        // The arguments are referenced table, on-delete action, on-update action, local columns
        // and referenced columns, mirroring the FOREIGN KEY clause in createAllTables.
        hashSet.add(new TableInfo.ForeignKey("cart_restaurants", "CASCADE", "NO ACTION", Arrays.asList("restaurantId", "branchId"), Arrays.asList("id", "branchId")));
        HashSet hashSet2 = new HashSet(2);
        // Neither index is unique, and each sorts its single column ascending.
        hashSet2.add(new TableInfo.Index("index_cart_items_restaurantId", false, Arrays.asList("restaurantId"), Arrays.asList("ASC")));
        hashSet2.add(new TableInfo.Index("index_cart_items_branchId", false, Arrays.asList("branchId"), Arrays.asList("ASC")));
        TableInfo tableInfo2 = new TableInfo("cart_items", map2, hashSet, hashSet2);
        TableInfo tableInfoRead2 = TableInfo.read(supportSQLiteDatabase, "cart_items");
        // Both tables matched, so the result is valid with no message. A mismatch returns an
        // expected/found dump for cart_items.
        if (tableInfo2.equals(tableInfoRead2)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "cart_items(net.fendevik.core.cache.data.local.data.cart.CartItemEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
    }
}
