/*
 * Auto-migration spec from schema 1 to 2 that drops the refreshToken column from
 * DownloadContentModelDTO; Room calls onPostMigrate afterwards, and it only logs.
 */
package com.priterix.offline.data.database.migration

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.priterix.offline.data.toolkit.Logger

@DeleteColumn(tableName = "DownloadContentModelDTO", columnName = "refreshToken")
class ContentDBAutoMigrationSpec1To2 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        Logger.log("AutoMigrationSpec1To2", "Success")
    }

}
