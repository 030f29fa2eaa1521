/*
 * Implements the Room database for the `download` and `subscriptions` tables at schema version 3.
 * createOpenHelper places a RoomOpenHelper around the inner SchemaDelegate, so SQLite open events
 * flow into it. A new file gets createAllTables and onValidateSchema before the onCreate
 * callbacks, and an upgrade runs onPreMigrate, the migrations, then validation. Every open ends in
 * onOpen, which stores the handle and starts invalidation tracking. Each DAO getter builds its DAO
 * once on first use and hands it this database, so the DAOs, clearAllTables and the tracker share
 * one open helper.
 */
package kr.co.garmelix.pooqV2.data.datasource.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntityDao;
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntityDao_Impl;
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.SubscriptionStatusDao;
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.SubscriptionStatusDao_Impl;

/**
 * Written by hand in the shape of the Room-generated AppDatabase_Impl of the older
 * kr.co.garmelix.pooqV2.database package, for the current DownloadEntity and SubscriptionStatusEntity.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Created lazily by downloadItemDao; volatile so that threads reading it without the lock see
     * an instance that was fully built under the lock.
     */
    private volatile DownloadEntityDao downloadItemDaoInstance;
    /**
     * Holds the single SubscriptionStatusDao, filled lazily by subscriptionStatusDao in the same
     * way.
     */
    private volatile SubscriptionStatusDao subscriptionStatusDaoInstance;

    @Override
    public DownloadEntityDao downloadItemDao() {
        DownloadEntityDao downloadItemDao;
        // This unlocked read serves every call after the first without contention.
        if (this.downloadItemDaoInstance != null) {
            return this.downloadItemDaoInstance;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have created the DAO while
            // this one waited; without this check two DAO instances could exist.
            if (this.downloadItemDaoInstance == null) {
                this.downloadItemDaoInstance = new DownloadEntityDao_Impl(this);
            }
            // Copied into a local while the lock is still held, so the returned value is the one
            // just checked.
            downloadItemDao = this.downloadItemDaoInstance;
        }
        return downloadItemDao;
    }

    @Override
    public SubscriptionStatusDao subscriptionStatusDao() {
        SubscriptionStatusDao subscriptionStatusDao;
        // Same double-checked creation as downloadItemDao, on the same monitor, so creating one
        // DAO briefly blocks creation of the other.
        if (this.subscriptionStatusDaoInstance != null) {
            return this.subscriptionStatusDaoInstance;
        }
        synchronized (this) {
            if (this.subscriptionStatusDaoInstance == null) {
                this.subscriptionStatusDaoInstance = new SubscriptionStatusDao_Impl(this);
            }
            subscriptionStatusDao = this.subscriptionStatusDaoInstance;
        }
        return subscriptionStatusDao;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the version given to SchemaDelegate, 3, with the file's stored
        // version to choose creation, migration or neither. Both hash arguments equal the identity
        // hash that createAllTables writes into room_master_table. An existing file holding any
        // other hash makes the open fail instead of running on a mismatched schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new SchemaDelegate(3), "63285e025726451447e575f99bf4d962", "63285e025726451447e575f99bf4d962");
        // Registers RoomOpenHelper as the SQLite callback under the configured file name; this is
        // how open, create and upgrade events reach SchemaDelegate.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        // The factory comes from the builder's configuration. The file itself is opened only on
        // the first request for a readable or writable database.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables and no views, so observers are told only of
        // changes to these two tables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "download", "subscriptions");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the database was built to allow main-thread queries,
        // since the deletes and VACUUM below can take long.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction. If the second throws, setTransactionSuccessful
            // is never reached and endTransaction rolls the first back as well.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `download`");
            writableDatabase.execSQL("DELETE FROM `subscriptions`");
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure, so the transaction is always closed before the
            // maintenance statements that follow.
            super.endTransaction();
            // A full checkpoint moves write-ahead-log pages into the main file. The cursor is
            // closed at once because only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. When the caller still holds an outer
            // transaction, the tables are emptied but the file is not compacted.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Keys are DAO interfaces and values are the converter classes their implementations need;
        // Room checks these against the converters supplied when the database is built.
        hashMap.put(DownloadEntityDao.class, DownloadEntityDao_Impl.getRequiredConverters());
        hashMap.put(SubscriptionStatusDao.class, SubscriptionStatusDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed because getAutoMigrations returns none.
        return new HashSet();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Empty, so any move to version 3 depends on migrations registered with the builder or on
        // destructive recreation through dropAllTables.
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Receives schema events from RoomOpenHelper. As an inner class it reads and writes the
     * enclosing database's mCallbacks and mDatabase.
     */
    class SchemaDelegate extends RoomOpenHelper.Delegate {
        @Override
        public void dropAllTables(SupportSQLiteDatabase database) {
            // IF EXISTS lets this run on a file that lacks either table. It is reached when
            // RoomOpenHelper recreates the schema destructively, and the callbacks are told only
            // after both tables are gone.
            database.execSQL("DROP TABLE IF EXISTS `download`");
            database.execSQL("DROP TABLE IF EXISTS `subscriptions`");
            // mCallbacks is null when no callback was added to the builder. Otherwise the size is
            // read once and each callback runs in list order.
            if (AppDatabase_Impl.this.mCallbacks != null) {
                int size = AppDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(database);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase database) {
            // Called after the tables exist and have passed validation, so callbacks may already
            // insert rows.
            if (AppDatabase_Impl.this.mCallbacks != null) {
                int size = AppDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onCreate(database);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase database) {
            // The handle is stored and the tracker initialised before any callback runs, so
            // queries or observers started from onOpen callbacks find both ready.
            AppDatabase_Impl.this.mDatabase = database;
            AppDatabase_Impl.this.internalInitInvalidationTracker(database);
            if (AppDatabase_Impl.this.mCallbacks != null) {
                int size = AppDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase database) {
            // Removes Room's FTS sync triggers before the migration statements run, so those
            // statements do not fire them.
            DBUtil.dropFtsSyncTriggers(database);
        }

        /**
         * Left empty: nothing needs restoring after migrations, and validation runs separately.
         */
        @Override
        public void onPostMigrate(SupportSQLiteDatabase database) {
        }

        SchemaDelegate(int version) {
            // The version given here becomes the target version of the SQLite helper callback.
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase database) {
            // Thirty columns, all NOT NULL. AUTOINCREMENT stops SQLite from reusing a pkId freed
            // by a delete, so an id never later names a different download. IF NOT EXISTS makes a
            // repeated call harmless.
            database.execSQL("CREATE TABLE IF NOT EXISTS `download` (`pkId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contentId` TEXT NOT NULL, `state` TEXT NOT NULL, `indexOrder` INTEGER NOT NULL, `remoteId` TEXT NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `tempFilePath` TEXT NOT NULL, `cornerId` TEXT NOT NULL, `channelTitle` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `playType` TEXT NOT NULL, `drmType` TEXT NOT NULL, `drmOptionalHeader` TEXT NOT NULL, `contentName` TEXT NOT NULL, `downloadQuality` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `downloadSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `downloadedDate` TEXT NOT NULL, `expireDate` TEXT NOT NULL, `checked` INTEGER NOT NULL, `editMode` TEXT NOT NULL, `currentDownload` INTEGER NOT NULL, `filesize` TEXT NOT NULL, `strTotalSize` TEXT NOT NULL, `strDownloadQuality` TEXT NOT NULL, `downCountFromServer` INTEGER NOT NULL, `downTotalCountFromServer` INTEGER NOT NULL, `downloadFailCount` INTEGER NOT NULL)");
            // Allows at most one row per contentId, downloadQuality and downloadedDate. Two rows
            // with the same contentId and downloadQuality but different downloadedDate values may
            // coexist. A second row repeating all three is rejected unless the statement names a
            // conflict resolution.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_download_contentId_downloadQuality_downloadedDate` ON `download` (`contentId`, `downloadQuality`, `downloadedDate`)");
            // Only sku, purchaseToken, topuppgtempid, title, originalPrice and priceCurrencyCode may
            // be null, matching the false notNull flags in onValidateSchema.
            database.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isServerVerify` INTEGER NOT NULL, `serverProductType` TEXT NOT NULL, `webProductType` TEXT NOT NULL, `googleProductType` TEXT NOT NULL, `sku` TEXT, `purchaseToken` TEXT, `topuppgtempid` TEXT, `purchaseState` INTEGER NOT NULL, `title` TEXT, `originalPrice` TEXT, `priceCurrencyCode` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE on the fixed id keeps exactly one identity row, which
            // RoomOpenHelper reads on every later open to compare with the expected hash.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63285e025726451447e575f99bf4d962')");
        }

        // Compares the expected layout of each table with the one found in the database.
        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
            // The capacity equals the 30 columns of `download`. The Column arguments are name,
            // type, notNull and primary-key position (1 only for pkId).
            HashMap hashMap = new HashMap(30);
            // Names must match exactly. The null argument means no DEFAULT value is expected for
            // the column.
            hashMap.put("pkId", new TableInfo.Column("pkId", "INTEGER", true, 1, null, 1));
            hashMap.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 0, null, 1));
            hashMap.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
            hashMap.put("indexOrder", new TableInfo.Column("indexOrder", "INTEGER", true, 0, null, 1));
            hashMap.put("remoteId", new TableInfo.Column("remoteId", "TEXT", true, 0, null, 1));
            hashMap.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
            hashMap.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
            hashMap.put("tempFilePath", new TableInfo.Column("tempFilePath", "TEXT", true, 0, null, 1));
            hashMap.put("cornerId", new TableInfo.Column("cornerId", "TEXT", true, 0, null, 1));
            hashMap.put("channelTitle", new TableInfo.Column("channelTitle", "TEXT", true, 0, null, 1));
            hashMap.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, 1));
            hashMap.put("playType", new TableInfo.Column("playType", "TEXT", true, 0, null, 1));
            hashMap.put("drmType", new TableInfo.Column("drmType", "TEXT", true, 0, null, 1));
            hashMap.put("drmOptionalHeader", new TableInfo.Column("drmOptionalHeader", "TEXT", true, 0, null, 1));
            hashMap.put("contentName", new TableInfo.Column("contentName", "TEXT", true, 0, null, 1));
            hashMap.put("downloadQuality", new TableInfo.Column("downloadQuality", "TEXT", true, 0, null, 1));
            hashMap.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, 1));
            hashMap.put("downloadSize", new TableInfo.Column("downloadSize", "INTEGER", true, 0, null, 1));
            hashMap.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0, null, 1));
            hashMap.put("downloadedDate", new TableInfo.Column("downloadedDate", "TEXT", true, 0, null, 1));
            hashMap.put("expireDate", new TableInfo.Column("expireDate", "TEXT", true, 0, null, 1));
            hashMap.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, 1));
            hashMap.put("editMode", new TableInfo.Column("editMode", "TEXT", true, 0, null, 1));
            hashMap.put("currentDownload", new TableInfo.Column("currentDownload", "INTEGER", true, 0, null, 1));
            hashMap.put("filesize", new TableInfo.Column("filesize", "TEXT", true, 0, null, 1));
            hashMap.put("strTotalSize", new TableInfo.Column("strTotalSize", "TEXT", true, 0, null, 1));
            hashMap.put("strDownloadQuality", new TableInfo.Column("strDownloadQuality", "TEXT", true, 0, null, 1));
            hashMap.put("downCountFromServer", new TableInfo.Column("downCountFromServer", "INTEGER", true, 0, null, 1));
            hashMap.put("downTotalCountFromServer", new TableInfo.Column("downTotalCountFromServer", "INTEGER", true, 0, null, 1));
            hashMap.put("downloadFailCount", new TableInfo.Column("downloadFailCount", "INTEGER", true, 0, null, 1));
            // The empty set means no foreign keys are expected. The second set must hold exactly
            // this unique index, with the same name, column order and ASC sort on each column.
            HashSet hashSet = new HashSet(0);
            HashSet hashSet2 = new HashSet(1);
            hashSet2.add(new TableInfo.Index("index_download_contentId_downloadQuality_downloadedDate", true, Arrays.asList("contentId", "downloadQuality", "downloadedDate"), Arrays.asList("ASC", "ASC", "ASC")));
            TableInfo expectedDownload = new TableInfo("download", hashMap, hashSet, hashSet2);
            TableInfo existingDownload = TableInfo.read(database, "download");
            if (!expectedDownload.equals(existingDownload)) {
                // Returning false makes RoomOpenHelper throw with this text, which names the
                // entity and prints both layouts. In that case `subscriptions` is never checked.
                return new RoomOpenHelper.ValidationResult(false, "download(kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity).\n Expected:\n" + expectedDownload + "\n Found:\n" + existingDownload);
            }
            // The capacity equals the 12 columns of `subscriptions`.
            HashMap hashMap2 = new HashMap(12);
            // primaryKey holds primary-key position 1 and is the only key column in this table.
            hashMap2.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, 1));
            hashMap2.put("isServerVerify", new TableInfo.Column("isServerVerify", "INTEGER", true, 0, null, 1));
            hashMap2.put("serverProductType", new TableInfo.Column("serverProductType", "TEXT", true, 0, null, 1));
            hashMap2.put("webProductType", new TableInfo.Column("webProductType", "TEXT", true, 0, null, 1));
            hashMap2.put("googleProductType", new TableInfo.Column("googleProductType", "TEXT", true, 0, null, 1));
            hashMap2.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
            hashMap2.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", false, 0, null, 1));
            hashMap2.put("topuppgtempid", new TableInfo.Column("topuppgtempid", "TEXT", false, 0, null, 1));
            hashMap2.put("purchaseState", new TableInfo.Column("purchaseState", "INTEGER", true, 0, null, 1));
            hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
            hashMap2.put("originalPrice", new TableInfo.Column("originalPrice", "TEXT", false, 0, null, 1));
            hashMap2.put("priceCurrencyCode", new TableInfo.Column("priceCurrencyCode", "TEXT", false, 0, null, 1));
            HashSet hashSet3 = new HashSet(0);
            HashSet hashSet4 = new HashSet(0);
            // Neither foreign keys nor indices are expected for `subscriptions`.
            TableInfo expectedSubscriptions = new TableInfo("subscriptions", hashMap2, hashSet3, hashSet4);
            TableInfo existingSubscriptions = TableInfo.read(database, "subscriptions");
            // Success is reported only here, after both tables have matched.
            if (expectedSubscriptions.equals(existingSubscriptions)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            return new RoomOpenHelper.ValidationResult(false, "subscriptions(kr.co.garmelix.pooqV2.data.datasource.local.database.data.SubscriptionStatusEntity).\n Expected:\n" + expectedSubscriptions + "\n Found:\n" + existingSubscriptions);
        }
    }
}
