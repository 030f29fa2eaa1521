/*
 * Implements the Room database that holds one table of downloaded content records at schema
 * version 2. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates that table and forwards lifecycle events to registered callbacks; a version-1 database
 * is upgraded through the single auto-migration. The invalidation tracker watches the same table,
 * clearAllTables empties it, and getDownloadDao lazily builds one shared DAO bound to this
 * database.
 */
package com.priterix.offline.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.priterix.offline.data.database.dao.download.ContentDao_Impl;
import com.priterix.offline.data.database.dao.download.DownloadDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ContentDatabase_Impl extends ContentDatabase {
    /**
     * Volatile so the unlocked null check in getDownloadDao sees a fully published instance
     * created by another thread.
     */
    private volatile DownloadDao _downloadDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 2 here is the schema version Room opens at; a version-1 database reaches it
        // through the 1-to-2 auto-migration.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Used for a fresh database; IF NOT EXISTS keeps it harmless if the table is
                // already present.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadContentModelDTO` (`id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `cp_id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `program_id` TEXT NOT NULL, `content_id` TEXT, `content_name` TEXT, `quality` TEXT, `download_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `fileSize` TEXT NOT NULL, `filePeriod` TEXT, `filePath` TEXT, `sourcePath` TEXT, `offlineLicenseKeySetId` BLOB, `mediaTimeMs` TEXT, `percentDownloaded` REAL, `downloadState` TEXT NOT NULL, `license` TEXT, `request_time` INTEGER NOT NULL, `rental_period_sec` INTEGER NOT NULL, `thumbnailPath` TEXT, `languages` TEXT, `rating_model` TEXT, `subtitles` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash passed to RoomOpenHelper below; INSERT OR REPLACE
                // overwrites the single row instead of adding another.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc445e1fc8bd0d97e0c7cd8400bc49fb')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // On the destructive path the table is dropped first, and then each registered
                // callback is told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `DownloadContentModelDTO`");
                // Every callback loop checks that mCallbacks is not null before iterating.
                if (ContentDatabase_Impl.this.mCallbacks != null) {
                    int _size = ContentDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < _size; ++i) {
                        ((RoomDatabase.Callback)ContentDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (ContentDatabase_Impl.this.mCallbacks != null) {
                    int _size = ContentDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < _size; ++i) {
                        ((RoomDatabase.Callback)ContentDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The open database is stored and the invalidation tracker initialised before user
                // callbacks run, so onOpen callbacks see a ready database.
                ContentDatabase_Impl.this.mDatabase = db;
                ContentDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ContentDatabase_Impl.this.mCallbacks != null) {
                    int _size = ContentDatabase_Impl.this.mCallbacks.size();

                    for(int i = 0; i < _size; ++i) {
                        ((RoomDatabase.Callback)ContentDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Before any migration, Room's FTS sync triggers are dropped through DBUtil.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Builds the expected schema column by column; TableInfo.read below reads the
                // actual schema, and the two are compared with equals.
                HashMap<String, TableInfo.Column> _columns = new HashMap(25);
                // The third argument marks NOT NULL and the fourth is the position in the primary
                // key, so id is the only key column (position 1); no column has a default value.
                _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
                _columns.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, (String)null, 1));
                _columns.put("cp_id", new TableInfo.Column("cp_id", "TEXT", true, 0, (String)null, 1));
                _columns.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, (String)null, 1));
                _columns.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 0, (String)null, 1));
                _columns.put("content_id", new TableInfo.Column("content_id", "TEXT", false, 0, (String)null, 1));
                _columns.put("content_name", new TableInfo.Column("content_name", "TEXT", false, 0, (String)null, 1));
                _columns.put("quality", new TableInfo.Column("quality", "TEXT", false, 0, (String)null, 1));
                _columns.put("download_size", new TableInfo.Column("download_size", "INTEGER", true, 0, (String)null, 1));
                _columns.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, (String)null, 1));
                _columns.put("fileSize", new TableInfo.Column("fileSize", "TEXT", true, 0, (String)null, 1));
                _columns.put("filePeriod", new TableInfo.Column("filePeriod", "TEXT", false, 0, (String)null, 1));
                _columns.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, (String)null, 1));
                _columns.put("sourcePath", new TableInfo.Column("sourcePath", "TEXT", false, 0, (String)null, 1));
                _columns.put("offlineLicenseKeySetId", new TableInfo.Column("offlineLicenseKeySetId", "BLOB", false, 0, (String)null, 1));
                _columns.put("mediaTimeMs", new TableInfo.Column("mediaTimeMs", "TEXT", false, 0, (String)null, 1));
                _columns.put("percentDownloaded", new TableInfo.Column("percentDownloaded", "REAL", false, 0, (String)null, 1));
                _columns.put("downloadState", new TableInfo.Column("downloadState", "TEXT", true, 0, (String)null, 1));
                _columns.put("license", new TableInfo.Column("license", "TEXT", false, 0, (String)null, 1));
                _columns.put("request_time", new TableInfo.Column("request_time", "INTEGER", true, 0, (String)null, 1));
                _columns.put("rental_period_sec", new TableInfo.Column("rental_period_sec", "INTEGER", true, 0, (String)null, 1));
                _columns.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0, (String)null, 1));
                _columns.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, (String)null, 1));
                _columns.put("rating_model", new TableInfo.Column("rating_model", "TEXT", false, 0, (String)null, 1));
                _columns.put("subtitles", new TableInfo.Column("subtitles", "TEXT", false, 0, (String)null, 1));
                // Empty sets: the expected table declares no foreign keys or indices.
                HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet(0);
                HashSet<TableInfo.Index> _indices = new HashSet(0);
                TableInfo _infoDownloadContentModelDTO = new TableInfo("DownloadContentModelDTO", _columns, _foreignKeys, _indices);
                TableInfo _existingDownloadContentModelDTO = TableInfo.read(db, "DownloadContentModelDTO");
                // Any difference in columns, types, nullability or keys yields a failed result
                // whose message prints both the expected and the found schema.
                if (!_infoDownloadContentModelDTO.equals(_existingDownloadContentModelDTO)) {
                    return new RoomOpenHelper.ValidationResult(false, "DownloadContentModelDTO(com.priterix.offline.data.model.download.DownloadContentModelDTO).\n Expected:\n" + _infoDownloadContentModelDTO + "\n Found:\n" + _existingDownloadContentModelDTO);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }, "fc445e1fc8bd0d97e0c7cd8400bc49fb", "4328840c53543e6130b5e3bc876f8353");
        // The helper is named after config.name and built by the configured factory, so the
        // factory decides how the SQLite file is opened.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // Only DownloadContentModelDTO is observed; the empty maps mean there are no FTS shadow
        // tables or views to translate.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadContentModelDTO");
    }

    @Override
    public void clearAllTables() {
        // Asserts that this is not the main thread, because the delete, checkpoint and VACUUM
        // below all do disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            // The delete runs in a transaction; if it throws, setTransactionSuccessful is skipped
            // and endTransaction rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DownloadContentModelDTO`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete; a full WAL checkpoint writes the log back into the
            // main file, and the cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped if an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO interface to the type converters its implementation needs, as reported by
        // ContentDao_Impl.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(DownloadDao.class, ContentDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returned empty: the single auto-migration builds its own spec instead of taking one from
        // Room.
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> _autoMigrations = new ArrayList();
        // Version-1 databases are upgraded through this migration; the supplied spec map is not
        // consulted.
        _autoMigrations.add(new ContentDatabase_AutoMigration_1_2_Impl());
        return _autoMigrations;
    }

    @Override
    public DownloadDao getDownloadDao() {
        // Takes a fast path without locking once the DAO exists; otherwise the second check under
        // the lock makes sure only one ContentDao_Impl is created, even when threads race.
        if (this._downloadDao != null) {
            return this._downloadDao;
        } else {
            synchronized(this) {
                if (this._downloadDao == null) {
                    this._downloadDao = new ContentDao_Impl(this);
                }

                return this._downloadDao;
            }
        }
    }
}
