/*
 * Migrates the content database from version 1 to 2 by rebuilding the DownloadContentModelDTO
 * table. It creates a new table with the version-2 schema, copies every row across, drops the old
 * table, renames the new one into place, and then calls the spec's post-migration hook.
 */
package com.priterix.offline.data.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.priterix.offline.data.database.migration.ContentDBAutoMigrationSpec1To2;

final class ContentDatabase_AutoMigration_1_2_Impl extends Migration {
    private final AutoMigrationSpec migrationSpec;

    public ContentDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
        this.migrationSpec = new ContentDBAutoMigrationSpec1To2();
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase _db) {
        // The column list matches the table Room creates at version 2, so the rebuilt table passes
        // schema validation on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `_new_DownloadContentModelDTO` (`id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `cp_id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `program_id` TEXT NOT NULL, `content_id` TEXT, `content_name` TEXT, `quality` TEXT, `download_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `fileSize` TEXT NOT NULL, `filePeriod` TEXT, `filePath` TEXT, `sourcePath` TEXT, `offlineLicenseKeySetId` BLOB, `mediaTimeMs` TEXT, `percentDownloaded` REAL, `downloadState` TEXT NOT NULL, `license` TEXT, `request_time` INTEGER NOT NULL, `rental_period_sec` INTEGER NOT NULL, `thumbnailPath` TEXT, `languages` TEXT, `rating_model` TEXT, `subtitles` TEXT, PRIMARY KEY(`id`))");
        // Copying must happen before the drop below, otherwise the existing download rows would be
        // lost; the columns are copied by name, one to one.
        _db.execSQL("INSERT INTO `_new_DownloadContentModelDTO` (`id`,`content_type`,`cp_id`,`channelId`,`program_id`,`content_id`,`content_name`,`quality`,`download_size`,`total_size`,`fileSize`,`filePeriod`,`filePath`,`sourcePath`,`offlineLicenseKeySetId`,`mediaTimeMs`,`percentDownloaded`,`downloadState`,`license`,`request_time`,`rental_period_sec`,`thumbnailPath`,`languages`,`rating_model`,`subtitles`) SELECT `id`,`content_type`,`cp_id`,`channelId`,`program_id`,`content_id`,`content_name`,`quality`,`download_size`,`total_size`,`fileSize`,`filePeriod`,`filePath`,`sourcePath`,`offlineLicenseKeySetId`,`mediaTimeMs`,`percentDownloaded`,`downloadState`,`license`,`request_time`,`rental_period_sec`,`thumbnailPath`,`languages`,`rating_model`,`subtitles` FROM `DownloadContentModelDTO`");
        _db.execSQL("DROP TABLE `DownloadContentModelDTO`");
        _db.execSQL("ALTER TABLE `_new_DownloadContentModelDTO` RENAME TO `DownloadContentModelDTO`");
        // Runs only after the rename, so the hook sees the final table under its usual name.
        this.migrationSpec.onPostMigrate(_db);
    }
}
