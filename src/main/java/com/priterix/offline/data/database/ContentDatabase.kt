/*
 * Room database over one entity table built from DownloadContentModel2, at schema version 2 with
 * an auto-migration from version 1. getDatabase lazily creates one shared instance under a lock
 * and registers the four Gson-backed converters as provided instances. DownloadDao.getDao and any
 * other DAO user go through that instance.
 */
package com.priterix.offline.data.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.priterix.offline.data.database.converter.download.DownloadEntryConverter
import com.priterix.offline.data.database.converter.download.DownloadInfoConverter
import com.priterix.offline.data.database.converter.download.DownloadStateConverter
import com.priterix.offline.data.database.converter.download.NullableDownloadConverter
import com.priterix.offline.data.database.dao.download.DownloadDao
import com.priterix.offline.data.database.migration.ContentDBAutoMigrationSpec1To2
import com.priterix.offline.data.model.download.DownloadContentModel2

@Database(
    entities = [DownloadContentModel2::class],
    version = 2,
    exportSchema = true,
    autoMigrations = [AutoMigration(
        from = 1,
        to = 2,
        spec = ContentDBAutoMigrationSpec1To2::class
    )]
)
@TypeConverters(DownloadInfoConverter::class, NullableDownloadConverter::class, DownloadEntryConverter::class, DownloadStateConverter::class)
abstract class ContentDatabase : RoomDatabase() {
    abstract fun getDownloadDao(): DownloadDao

    companion object {
        /**
         * Volatile so a thread reading instance outside the lock sees a fully published database.
         */
        @Volatile
        private var instance : ContentDatabase? = null

        fun getDatabase(context: Context) : ContentDatabase {
            return instance ?: synchronized(this) {
                // Checked again inside the lock so two threads that both saw null build only one
                // database.
                instance ?: Room.databaseBuilder(
                    context,
                    ContentDatabase::class.java,
                    "downloadContent.db"
                ).let {
                    it.addTypeConverter(NullableDownloadConverter())
                    it.addTypeConverter(DownloadInfoConverter())
                    it.addTypeConverter(DownloadEntryConverter())
                    it.addTypeConverter(DownloadStateConverter())
                    it.build()
                }.also { db ->
                    instance = db
                }
            }
        }
    }
}
