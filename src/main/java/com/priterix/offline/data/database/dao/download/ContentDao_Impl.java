/*
 * Persists DownloadContentModel2 records in the DownloadContentModelDTO table through Room,
 * mapping each model to 25 columns and back. Writes pass through three statement adapters built
 * once in the constructor: insert-or-replace, delete by id and update by id. Each write call wraps
 * its work in a transaction that CoroutinesRoom runs on a coroutine. Reads build a SELECT, bind
 * its arguments, walk the cursor and rebuild every model field by field. Four type converters,
 * looked up lazily and cached in fields, turn nested model objects into text on the way in and
 * back on the way out. getAllSync blocks, observeAll returns a Flow and the rest suspend.
 */
package com.priterix.offline.data.database.dao.download;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priterix.offline.data.database.converter.download.DownloadEntryConverter;
import com.priterix.offline.data.database.converter.download.DownloadInfoConverter;
import com.priterix.offline.data.database.converter.download.DownloadStateConverter;
import com.priterix.offline.data.database.converter.download.NullableDownloadConverter;
import com.priterix.offline.data.model.download.DownloadContentModel2;
import com.priterix.offline.data.model.download.FilePeriodModel2;
import com.priterix.offline.data.model.download.LicenseModelDTO;
import com.priterix.offline.data.model.download.MediaTimeModelDTO;
import com.priterix.offline.data.model.download.RatingModelDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements each DownloadDao method with direct SQL. The suspend methods return Object and take a
 * Continuation, and CoroutinesRoom bridges the blocking SQLite work into the caller's coroutine.
 * Write paths and read paths share only the database, the three adapters and the cached
 * converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDao_Impl implements DownloadDao {
  // Every statement, cursor query, transaction and converter lookup in this class goes through
  // this one database. The adapters built in the constructor are bound to it as well, so the class
  // never touches any other database.
  private final RoomDatabase __db;

  // Writes the full row with INSERT OR REPLACE, so both insert and updateAll overwrite a row whose
  // id already exists instead of failing. SQLite carries this out by removing the old row and
  // inserting the new one, so every column is taken from the new model.
  private final EntityInsertionAdapter<DownloadContentModel2> __insertionAdapterOfDownloadContentModelDTO;

  // Removes rows by id alone. Its bind sets only the download id, so the other fields of the model
  // passed to delete play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<DownloadContentModel2> __deletionAdapterOfDownloadContentModelDTO;

  // Rewrites all 25 columns of the row whose id matches the model's id. A model whose id is not in
  // the table changes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<DownloadContentModel2> __updateAdapterOfDownloadContentModelDTO;

  // Starts null and is filled on first use by __getDownloadInfoConverter, which every bind and
  // reader goes through for the filePeriod column. Code here reads the converter through that
  // getter rather than through this field, because the field may still be unset.
  private DownloadInfoConverter __downloadInfoConverter;

  // Cached on first use by its synchronized getter; it handles the mediaTimeMs column in both
  // directions.
  private NullableDownloadConverter __nullableDownloadConverter;

  // Cached on first use by its synchronized getter; it handles the license column in both
  // directions.
  private DownloadEntryConverter __downloadEntryConverter;

  // Cached on first use by its synchronized getter; it handles the rating_model column in both
  // directions.
  private DownloadStateConverter __downloadStateConverter;

  // Builds the three write adapters once, so every later call reuses them. They keep no per-call
  // data of their own; each call hands them the model to bind, which lets all the suspend write
  // methods share them.
  public ContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter binds the model's 25 fields to the 25 placeholders of its INSERT, in the
    // same order as the column list.
    this.__insertionAdapterOfDownloadContentModelDTO = new EntityInsertionAdapter<DownloadContentModel2>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the bind indexes below must stay in the same order: index 1 is id,
        // 12 is filePeriod, 15 is the key-set blob and 25 is subtitles. Adding a column means
        // adding a name and a placeholder here, a bind in both the insert and update adapters, and
        // an index lookup and read in every reader.
        return "INSERT OR REPLACE INTO `DownloadContentModelDTO` (`id`,`content_type`,`cp_id`,`channelId`,`program_id`,`content_id`,`content_name`,`quality`,`download_size`,`total_size`,`fileSize`,`filePeriod`,`filePath`,`sourcePath`,`offlineLicenseKeySetId`,`mediaTimeMs`,`percentDownloaded`,`downloadState`,`license`,`request_time`,`rental_period_sec`,`thumbnailPath`,`languages`,`rating_model`,`subtitles`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DownloadContentModel2 value) {
        // id, content_type, cp_id, channelId and program_id are bound with no null check, so the
        // model has to supply non-null values. A null there makes bindString throw
        // IllegalArgumentException, and the write call's transaction then rolls back.
        statement.bindString(1, value.getDownloadId());
        statement.bindString(2, value.getContentType());
        statement.bindString(3, value.getCpId());
        statement.bindString(4, value.getChannelId());
        statement.bindString(5, value.getProgramId());
        // Nullable text columns first test for null and bind SQL NULL, because bindString does not
        // accept a null value. An empty string is not null, so it is stored as empty text and
        // reads back as an empty string.
        if (value.getContentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getContentId());
        }
        if (value.getContentName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getContentName());
        }
        if (value.getQuality() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getQuality());
        }
        // Both sizes are bound as 64-bit integers straight from primitive getters, so this path
        // can never write NULL into download_size or total_size.
        statement.bindLong(9, value.getDownloadSize());
        statement.bindLong(10, value.getTotalSize());
        // fileSize is stored as text rather than as a number, and like the id it is bound without
        // a null guard.
        statement.bindString(11, value.getFileSize());
        // The FilePeriodModel2 is stored as whatever text the converter returns. A null from toJson is
        // written as SQL NULL, so the converter decides how a missing filePeriod appears in the
        // table.
        final String _tmp = __getDownloadInfoConverter().toJson(value.getFilePeriod());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        // filePath and sourcePath are stored exactly as given. Nothing here checks that the paths
        // exist or match the sizes in the row.
        if (value.getFilePath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getFilePath());
        }
        if (value.getSourcePath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getSourcePath());
        }
        // The key-set id is stored as raw bytes with bindBlob and comes back through getBlob in
        // the readers. A null array is stored as SQL NULL and reads back as null.
        if (value.getOfflineLicenseKeySetId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindBlob(15, value.getOfflineLicenseKeySetId());
        }
        // The MediaTimeModelDTO value is stored as the text NullableDownloadConverter produces, or as NULL
        // when the converter returns null.
        final String _tmp_1 = __getNullableDownloadConverter().toJson(value.getMediaTimeMs());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        // percentDownloaded is a Float that is widened to a double for binding. The readers use
        // getFloat, so a value of 0.1f is stored as 0.10000000149011612 and comes back as exactly
        // 0.1f.
        if (value.getPercentDownloaded() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, value.getPercentDownloaded());
        }
        // downloadState is the value that getByStates compares against, so the string stored here
        // has to equal, character for character, one of the strings callers pass there for the row
        // to be found. It has no null guard.
        statement.bindString(18, value.getDownloadState());
        // The license LicenseModelDTO is stored as the text DownloadEntryConverter produces. The same
        // converter's fromJson reads it back, including a NULL column.
        final String _tmp_2 = __getDownloadEntryConverter().toJson(value.getLicense());
        if (_tmp_2 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_2);
        }
        // request_time is the sort key of getAllSync and observeAll, so rows written with a larger
        // value come later in those lists. rental_period_sec is stored as given.
        statement.bindLong(20, value.getRequestTime());
        statement.bindLong(21, value.getRentalPeriodSec());
        // thumbnailPath follows the nullable-text pattern: a null path becomes NULL and reads back
        // as null.
        if (value.getThumbnailPath() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getThumbnailPath());
        }
        // languages is stored as one text value in whatever form the model holds it; this class
        // neither splits nor checks it.
        if (value.getLanguages() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getLanguages());
        }
        // rating_model is written through DownloadStateConverter. A null result from toJson stores
        // NULL, and the readers hand that NULL back to the same converter's fromJson.
        final String _tmp_3 = __getDownloadStateConverter().toJson(value.getRatingModel());
        if (_tmp_3 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_3);
        }
        // subtitles is the last placeholder, at index 25; nothing is bound after it in the insert.
        if (value.getSubtitles() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getSubtitles());
        }
      }
    };
    // The delete adapter issues a DELETE by id. handle reports how many rows it removed, but the
    // delete method drops that count, so deleting an id that is not stored completes normally.
    this.__deletionAdapterOfDownloadContentModelDTO = new EntityDeletionOrUpdateAdapter<DownloadContentModel2>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DownloadContentModelDTO` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DownloadContentModel2 value) {
        // Only index 1 is bound, matching the single placeholder in the DELETE.
        statement.bindString(1, value.getDownloadId());
      }
    };
    // The update adapter uses UPDATE OR ABORT, so a constraint violation aborts the statement with
    // an exception instead of replacing some other row.
    this.__updateAdapterOfDownloadContentModelDTO = new EntityDeletionOrUpdateAdapter<DownloadContentModel2>(__db) {
      @Override
      protected String createQuery() {
        // The statement has 26 placeholders: 25 for the SET list and a last one for WHERE id. SET
        // id receives the same id that the WHERE matches, so the id of a row never changes through
        // update.
        return "UPDATE OR ABORT `DownloadContentModelDTO` SET `id` = ?,`content_type` = ?,`cp_id` = ?,`channelId` = ?,`program_id` = ?,`content_id` = ?,`content_name` = ?,`quality` = ?,`download_size` = ?,`total_size` = ?,`fileSize` = ?,`filePeriod` = ?,`filePath` = ?,`sourcePath` = ?,`offlineLicenseKeySetId` = ?,`mediaTimeMs` = ?,`percentDownloaded` = ?,`downloadState` = ?,`license` = ?,`request_time` = ?,`rental_period_sec` = ?,`thumbnailPath` = ?,`languages` = ?,`rating_model` = ?,`subtitles` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DownloadContentModel2 value) {
        // Bind indexes 1 to 25 mirror the insert adapter exactly, so any change to how one field
        // is bound has to be made in both adapters.
        statement.bindString(1, value.getDownloadId());
        statement.bindString(2, value.getContentType());
        statement.bindString(3, value.getCpId());
        statement.bindString(4, value.getChannelId());
        statement.bindString(5, value.getProgramId());
        // Null handling matches the insert path column by column, so a field set to null in the
        // model is set to NULL in the row rather than left unchanged.
        if (value.getContentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getContentId());
        }
        if (value.getContentName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getContentName());
        }
        if (value.getQuality() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getQuality());
        }
        // Sizes are overwritten unconditionally. An update built from a stale model therefore
        // writes back the stale download_size and total_size.
        statement.bindLong(9, value.getDownloadSize());
        statement.bindLong(10, value.getTotalSize());
        statement.bindString(11, value.getFileSize());
        // The same converter instances as the insert path are used, so an updated row reads back
        // in the same form as an inserted one.
        final String _tmp = __getDownloadInfoConverter().toJson(value.getFilePeriod());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        if (value.getFilePath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getFilePath());
        }
        if (value.getSourcePath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getSourcePath());
        }
        // The blob is replaced as a whole; there is no partial update of the key-set bytes.
        if (value.getOfflineLicenseKeySetId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindBlob(15, value.getOfflineLicenseKeySetId());
        }
        final String _tmp_1 = __getNullableDownloadConverter().toJson(value.getMediaTimeMs());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        // The same Float-to-double widening as the insert path applies here.
        if (value.getPercentDownloaded() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, value.getPercentDownloaded());
        }
        // Changing downloadState through update is what moves a row from one set that getByStates
        // returns to another.
        statement.bindString(18, value.getDownloadState());
        final String _tmp_2 = __getDownloadEntryConverter().toJson(value.getLicense());
        if (_tmp_2 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_2);
        }
        // request_time is rewritten too, so an update that changes it also moves the row within
        // the request_time order that getAllSync and observeAll return.
        statement.bindLong(20, value.getRequestTime());
        statement.bindLong(21, value.getRentalPeriodSec());
        if (value.getThumbnailPath() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getThumbnailPath());
        }
        if (value.getLanguages() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getLanguages());
        }
        // The rating model goes through the same converter as on insert, which keeps rating_model
        // text written by both adapters readable by one fromJson.
        final String _tmp_3 = __getDownloadStateConverter().toJson(value.getRatingModel());
        if (_tmp_3 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_3);
        }
        if (value.getSubtitles() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getSubtitles());
        }
        // Index 26 feeds the WHERE clause. It reuses the model's download id, so the row updated
        // is always the one whose id equals the model's own.
        statement.bindString(26, value.getDownloadId());
      }
    };
  }

  // Writes the whole list with the insert-or-replace adapter: items with new ids are added and
  // items with existing ids overwrite their rows. The whole list shares one transaction, so if any
  // bind or converter throws, none of the list is kept.
  @Override
  public Object updateAll(final List<DownloadContentModel2> items,
      final Continuation<? super Unit> $completion) {
    // Passing true makes CoroutinesRoom run the callable on Room's transaction dispatcher. When
    // the caller is already inside a transaction on this database, the callable runs in place
    // instead.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order begin, setTransactionSuccessful, endTransaction matters: endTransaction in
        // finally commits only if setTransactionSuccessful was reached and otherwise rolls back.
        // This is how an exception from insert undoes every row already written in this call.
        __db.beginTransaction();
        try {
          // An empty list runs no statement and commits an empty transaction, so it is a harmless
          // no-op.
          __insertionAdapterOfDownloadContentModelDTO.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the row whose id equals the item's download id, in its own transaction.
  @Override
  public Object delete(final DownloadContentModel2 item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the id and executes the DELETE. Its row count is dropped here, so callers
          // get no signal about whether a row existed.
          __deletionAdapterOfDownloadContentModelDTO.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking read of every row, lowest request_time first. It runs on the calling thread, and
  // Room's query path rejects the main thread unless the database was built to allow main-thread
  // queries.
  @Override
  public List<DownloadContentModel2> getAllSync() {
    // Rows with equal request_time have no defined order relative to each other.
    final String _sql = "SELECT * FROM Downloadcontentmodeldto ORDER BY request_time";
    // acquire takes a query object from Room's shared pool, sized for zero arguments. It has to be
    // released exactly once after use, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails when this blocking call runs on a coroutine context inherited from a suspending
    // transaction but outside that transaction's own thread, where it could not join the
    // transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null passes no cancellation
    // signal, so this query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so SELECT * may return the
      // columns in any order. A missing column throws IllegalArgumentException here instead of
      // reading the wrong data later.
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_name");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_size");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFilePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "filePeriod");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
      final int _cursorIndexOfOfflineLicenseKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineLicenseKeySetId");
      final int _cursorIndexOfMediaTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimeMs");
      final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
      final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
      final int _cursorIndexOfRentalPeriodSec = CursorUtil.getColumnIndexOrThrow(_cursor, "rental_period_sec");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfRatingModel = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_model");
      final int _cursorIndexOfSubtitles = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitles");
      // The list is presized to the cursor's row count. With no rows the result is an empty list,
      // never null.
      final List<DownloadContentModel2> _result = new ArrayList<DownloadContentModel2>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends when it returns false.
      while (_cursor.moveToNext()) {
        final DownloadContentModel2 _item;
        final String _tmpDownloadId;
        _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final String _tmpCpId;
        _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        final String _tmpProgramId;
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        final String _tmpContentId;
        // Nullable columns are checked with isNull first so that NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        final String _tmpContentName;
        if (_cursor.isNull(_cursorIndexOfContentName)) {
          _tmpContentName = null;
        } else {
          _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        }
        final String _tmpQuality;
        if (_cursor.isNull(_cursorIndexOfQuality)) {
          _tmpQuality = null;
        } else {
          _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        }
        final long _tmpDownloadSize;
        // Integer columns are read with getLong and no null check, matching the primitive long
        // values the constructor takes.
        _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        final FilePeriodModel2 _tmpFilePeriod;
        final String _tmp;
        // The raw text, or null for a NULL column, is always passed to the converter, so the
        // converter alone decides what a missing filePeriod becomes.
        if (_cursor.isNull(_cursorIndexOfFilePeriod)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFilePeriod);
        }
        _tmpFilePeriod = __getDownloadInfoConverter().fromJson(_tmp);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpSourcePath;
        if (_cursor.isNull(_cursorIndexOfSourcePath)) {
          _tmpSourcePath = null;
        } else {
          _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
        }
        final byte[] _tmpOfflineLicenseKeySetId;
        // The blob is read only when the column is not NULL; otherwise the model gets a null
        // key-set id.
        if (_cursor.isNull(_cursorIndexOfOfflineLicenseKeySetId)) {
          _tmpOfflineLicenseKeySetId = null;
        } else {
          _tmpOfflineLicenseKeySetId = _cursor.getBlob(_cursorIndexOfOfflineLicenseKeySetId);
        }
        final MediaTimeModelDTO _tmpMediaTimeMs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMediaTimeMs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMediaTimeMs);
        }
        // mediaTimeMs comes back as a MediaTimeModelDTO object rather than a number, rebuilt by
        // NullableDownloadConverter from the stored text.
        _tmpMediaTimeMs = __getNullableDownloadConverter().fromJson(_tmp_1);
        final Float _tmpPercentDownloaded;
        if (_cursor.isNull(_cursorIndexOfPercentDownloaded)) {
          _tmpPercentDownloaded = null;
        } else {
          // getFloat narrows the stored double back to the Float the model holds, reversing the
          // widening done in the binds.
          _tmpPercentDownloaded = _cursor.getFloat(_cursorIndexOfPercentDownloaded);
        }
        final String _tmpDownloadState;
        // downloadState is read with no null check, like the other text columns that the binds
        // write without one.
        _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
        final LicenseModelDTO _tmpLicense;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLicense)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLicense);
        }
        _tmpLicense = __getDownloadEntryConverter().fromJson(_tmp_2);
        final long _tmpRequestTime;
        // request_time and rental_period_sec come back as the longs that were bound.
        _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
        final long _tmpRentalPeriodSec;
        _tmpRentalPeriodSec = _cursor.getLong(_cursorIndexOfRentalPeriodSec);
        final String _tmpThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        final String _tmpLanguages;
        if (_cursor.isNull(_cursorIndexOfLanguages)) {
          _tmpLanguages = null;
        } else {
          _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        }
        final RatingModelDTO _tmpRatingModel;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRatingModel)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRatingModel);
        }
        // The RatingModelDTO is read with the same converter that wrote it in the binds. Its toJson
        // and fromJson must stay symmetric, or stored rows stop reading back as they were written.
        _tmpRatingModel = __getDownloadStateConverter().fromJson(_tmp_3);
        final String _tmpSubtitles;
        if (_cursor.isNull(_cursorIndexOfSubtitles)) {
          _tmpSubtitles = null;
        } else {
          _tmpSubtitles = _cursor.getString(_cursorIndexOfSubtitles);
        }
        // The 25 values are passed positionally in column order. A change to the order of the
        // constructor's parameters has to be matched here and in every other reader in this class.
        _item = new DownloadContentModel2(_tmpDownloadId,_tmpContentType,_tmpCpId,_tmpChannelId,_tmpProgramId,_tmpContentId,_tmpContentName,_tmpQuality,_tmpDownloadSize,_tmpTotalSize,_tmpFileSize,_tmpFilePeriod,_tmpFilePath,_tmpSourcePath,_tmpOfflineLicenseKeySetId,_tmpMediaTimeMs,_tmpPercentDownloaded,_tmpDownloadState,_tmpLicense,_tmpRequestTime,_tmpRentalPeriodSec,_tmpThumbnailPath,_tmpLanguages,_tmpRatingModel,_tmpSubtitles);
        _result.add(_item);
      }
      // The finally block closes the cursor and releases the statement even when a converter or
      // the constructor throws, so a bad row does not leak either one.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspends and returns every row whose downloadState equals one of the given strings, in no
  // defined order. The SQL is built and its arguments bound on the calling thread, before the
  // query moves to Room's dispatcher.
  @Override
  public Object getByStates(final List<String> states,
      final Continuation<? super List<DownloadContentModel2>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With three states, appendPlaceholders ends the SQL in IN (?,?,?), and the loop below binds
    // the states at indexes 1, 2 and 3.
    _stringBuilder.append("SELECT * FROM Downloadcontentmodeldto WHERE downloadState IN (");
    // An empty list yields IN (), which SQLite accepts and which matches nothing, so the result is
    // an empty list.
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count has to equal the number of placeholders, since acquire sizes the query's
    // bind slots from it.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Duplicate states get duplicate placeholders, but each matching row is still returned once,
    // because IN only tests membership.
    for (String _item : states) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The signal lets Room cancel the running SQLite query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this is a plain read that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadContentModel2>>() {
      @Override
      public List<DownloadContentModel2> call() throws Exception {
        // The statement was acquired and bound before this callable was created; the finally block
        // below releases it once the cursor is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up again on every execution rather than cached between calls, so
          // each result reflects the columns of its own cursor.
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_name");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfFilePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "filePeriod");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
          final int _cursorIndexOfOfflineLicenseKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineLicenseKeySetId");
          final int _cursorIndexOfMediaTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimeMs");
          final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
          final int _cursorIndexOfRentalPeriodSec = CursorUtil.getColumnIndexOrThrow(_cursor, "rental_period_sec");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
          final int _cursorIndexOfRatingModel = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_model");
          final int _cursorIndexOfSubtitles = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitles");
          // Each matching row becomes one model, added in cursor order.
          final List<DownloadContentModel2> _result = new ArrayList<DownloadContentModel2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadContentModel2 _item_1;
            final String _tmpDownloadId;
            _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            final String _tmpCpId;
            _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
            final String _tmpChannelId;
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            final String _tmpProgramId;
            _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final String _tmpContentName;
            if (_cursor.isNull(_cursorIndexOfContentName)) {
              _tmpContentName = null;
            } else {
              _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            }
            final String _tmpQuality;
            if (_cursor.isNull(_cursorIndexOfQuality)) {
              _tmpQuality = null;
            } else {
              _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            }
            final long _tmpDownloadSize;
            _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpFileSize;
            _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
            final FilePeriodModel2 _tmpFilePeriod;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFilePeriod)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFilePeriod);
            }
            // filePeriod goes through the same converter here as in getAllSync, so all four
            // readers agree on how it is stored.
            _tmpFilePeriod = __getDownloadInfoConverter().fromJson(_tmp);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpSourcePath;
            if (_cursor.isNull(_cursorIndexOfSourcePath)) {
              _tmpSourcePath = null;
            } else {
              _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
            }
            final byte[] _tmpOfflineLicenseKeySetId;
            if (_cursor.isNull(_cursorIndexOfOfflineLicenseKeySetId)) {
              _tmpOfflineLicenseKeySetId = null;
            } else {
              _tmpOfflineLicenseKeySetId = _cursor.getBlob(_cursorIndexOfOfflineLicenseKeySetId);
            }
            final MediaTimeModelDTO _tmpMediaTimeMs;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMediaTimeMs)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMediaTimeMs);
            }
            // A NULL mediaTimeMs is passed to the converter as null, just as in getAllSync.
            _tmpMediaTimeMs = __getNullableDownloadConverter().fromJson(_tmp_1);
            final Float _tmpPercentDownloaded;
            if (_cursor.isNull(_cursorIndexOfPercentDownloaded)) {
              _tmpPercentDownloaded = null;
            } else {
              _tmpPercentDownloaded = _cursor.getFloat(_cursorIndexOfPercentDownloaded);
            }
            final String _tmpDownloadState;
            _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
            final LicenseModelDTO _tmpLicense;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLicense)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLicense);
            }
            _tmpLicense = __getDownloadEntryConverter().fromJson(_tmp_2);
            final long _tmpRequestTime;
            _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
            final long _tmpRentalPeriodSec;
            _tmpRentalPeriodSec = _cursor.getLong(_cursorIndexOfRentalPeriodSec);
            final String _tmpThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            }
            final String _tmpLanguages;
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmpLanguages = null;
            } else {
              _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
            }
            final RatingModelDTO _tmpRatingModel;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRatingModel)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRatingModel);
            }
            _tmpRatingModel = __getDownloadStateConverter().fromJson(_tmp_3);
            final String _tmpSubtitles;
            if (_cursor.isNull(_cursorIndexOfSubtitles)) {
              _tmpSubtitles = null;
            } else {
              _tmpSubtitles = _cursor.getString(_cursorIndexOfSubtitles);
            }
            // Each row is built with the same positional constructor call as in the other readers.
            _item_1 = new DownloadContentModel2(_tmpDownloadId,_tmpContentType,_tmpCpId,_tmpChannelId,_tmpProgramId,_tmpContentId,_tmpContentName,_tmpQuality,_tmpDownloadSize,_tmpTotalSize,_tmpFileSize,_tmpFilePeriod,_tmpFilePath,_tmpSourcePath,_tmpOfflineLicenseKeySetId,_tmpMediaTimeMs,_tmpPercentDownloaded,_tmpDownloadState,_tmpLicense,_tmpRequestTime,_tmpRentalPeriodSec,_tmpThumbnailPath,_tmpLanguages,_tmpRatingModel,_tmpSubtitles);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a cold Flow that runs the query when collected and runs it again whenever Room sees a
  // write to the listed table. Each emission is a new list ordered by request_time.
  @Override
  public Flow<List<DownloadContentModel2>> observeAll() {
    final String _sql = "SELECT * FROM Downloadcontentmodeldto ORDER BY request_time";
    // One statement is acquired for the whole life of the Flow and reused by every re-query.
    // Unlike in the suspend readers, it is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table names in the array decide which writes trigger a re-query; writes through this
    // DAO's insert, update and delete methods target this table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Downloadcontentmodeldto"}, new Callable<List<DownloadContentModel2>>() {
      @Override
      public List<DownloadContentModel2> call() throws Exception {
        // This callable may run many times, and each run opens and closes its own cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_name");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfFilePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "filePeriod");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
          final int _cursorIndexOfOfflineLicenseKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineLicenseKeySetId");
          final int _cursorIndexOfMediaTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimeMs");
          final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
          final int _cursorIndexOfRentalPeriodSec = CursorUtil.getColumnIndexOrThrow(_cursor, "rental_period_sec");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
          final int _cursorIndexOfRatingModel = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_model");
          final int _cursorIndexOfSubtitles = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitles");
          // A fresh list is built for every emission, so a list already handed to a collector is
          // never changed by a later run.
          final List<DownloadContentModel2> _result = new ArrayList<DownloadContentModel2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadContentModel2 _item;
            final String _tmpDownloadId;
            _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            final String _tmpCpId;
            _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
            final String _tmpChannelId;
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            final String _tmpProgramId;
            _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final String _tmpContentName;
            if (_cursor.isNull(_cursorIndexOfContentName)) {
              _tmpContentName = null;
            } else {
              _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            }
            final String _tmpQuality;
            if (_cursor.isNull(_cursorIndexOfQuality)) {
              _tmpQuality = null;
            } else {
              _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            }
            final long _tmpDownloadSize;
            _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpFileSize;
            _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
            final FilePeriodModel2 _tmpFilePeriod;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFilePeriod)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFilePeriod);
            }
            // filePeriod is decoded again on every emission, so the converter runs once per row
            // per re-query.
            _tmpFilePeriod = __getDownloadInfoConverter().fromJson(_tmp);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpSourcePath;
            if (_cursor.isNull(_cursorIndexOfSourcePath)) {
              _tmpSourcePath = null;
            } else {
              _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
            }
            final byte[] _tmpOfflineLicenseKeySetId;
            if (_cursor.isNull(_cursorIndexOfOfflineLicenseKeySetId)) {
              _tmpOfflineLicenseKeySetId = null;
            } else {
              _tmpOfflineLicenseKeySetId = _cursor.getBlob(_cursorIndexOfOfflineLicenseKeySetId);
            }
            final MediaTimeModelDTO _tmpMediaTimeMs;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMediaTimeMs)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMediaTimeMs);
            }
            _tmpMediaTimeMs = __getNullableDownloadConverter().fromJson(_tmp_1);
            final Float _tmpPercentDownloaded;
            if (_cursor.isNull(_cursorIndexOfPercentDownloaded)) {
              _tmpPercentDownloaded = null;
            } else {
              _tmpPercentDownloaded = _cursor.getFloat(_cursorIndexOfPercentDownloaded);
            }
            final String _tmpDownloadState;
            _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
            final LicenseModelDTO _tmpLicense;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLicense)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLicense);
            }
            _tmpLicense = __getDownloadEntryConverter().fromJson(_tmp_2);
            final long _tmpRequestTime;
            _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
            final long _tmpRentalPeriodSec;
            _tmpRentalPeriodSec = _cursor.getLong(_cursorIndexOfRentalPeriodSec);
            final String _tmpThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            }
            final String _tmpLanguages;
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmpLanguages = null;
            } else {
              _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
            }
            final RatingModelDTO _tmpRatingModel;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRatingModel)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRatingModel);
            }
            _tmpRatingModel = __getDownloadStateConverter().fromJson(_tmp_3);
            final String _tmpSubtitles;
            if (_cursor.isNull(_cursorIndexOfSubtitles)) {
              _tmpSubtitles = null;
            } else {
              _tmpSubtitles = _cursor.getString(_cursorIndexOfSubtitles);
            }
            _item = new DownloadContentModel2(_tmpDownloadId,_tmpContentType,_tmpCpId,_tmpChannelId,_tmpProgramId,_tmpContentId,_tmpContentName,_tmpQuality,_tmpDownloadSize,_tmpTotalSize,_tmpFileSize,_tmpFilePeriod,_tmpFilePath,_tmpSourcePath,_tmpOfflineLicenseKeySetId,_tmpMediaTimeMs,_tmpPercentDownloaded,_tmpDownloadState,_tmpLicense,_tmpRequestTime,_tmpRentalPeriodSec,_tmpThumbnailPath,_tmpLanguages,_tmpRatingModel,_tmpSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired for the next re-query.
          _cursor.close();
        }
      }

      // The shared statement goes back to the pool from finalize, which the garbage collector
      // calls once this callable is no longer referenced. Its release therefore follows collection
      // of the callable rather than any single query run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Adds one row, or replaces the stored row with the same id, because the adapter uses INSERT OR
  // REPLACE. The write runs in its own transaction.
  @Override
  public Object insert(final DownloadContentModel2 item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If a converter or a bind without a null guard throws here, the transaction rolls back
          // and the exception reaches the calling coroutine.
          __insertionAdapterOfDownloadContentModelDTO.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same shape as getByStates but matches on the id column. Ids with no stored row are simply
  // absent, so the list can be shorter than ids, and its order need not follow ids.
  @Override
  public Object getByIds(final List<String> ids,
      final Continuation<? super List<DownloadContentModel2>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With ids a, a and b, the SQL ends in IN (?,?,?), the loop binds a, a and b at indexes 1 to
    // 3, and rows a and b each come back once.
    _stringBuilder.append("SELECT * FROM Downloadcontentmodeldto WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 0 + form adds the count of fixed arguments, of which this query has none, to the list
    // length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Cancelling the calling coroutine cancels this query through the signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadContentModel2>>() {
      @Override
      public List<DownloadContentModel2> call() throws Exception {
        // The query runs on Room's query dispatcher, outside any transaction, because execute was
        // given false.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_name");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfFilePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "filePeriod");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
          final int _cursorIndexOfOfflineLicenseKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineLicenseKeySetId");
          final int _cursorIndexOfMediaTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimeMs");
          final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
          final int _cursorIndexOfRentalPeriodSec = CursorUtil.getColumnIndexOrThrow(_cursor, "rental_period_sec");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
          final int _cursorIndexOfRatingModel = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_model");
          final int _cursorIndexOfSubtitles = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitles");
          final List<DownloadContentModel2> _result = new ArrayList<DownloadContentModel2>(_cursor.getCount());
          // Rows arrive in whatever order SQLite returns them, since this query has no ORDER BY.
          while (_cursor.moveToNext()) {
            final DownloadContentModel2 _item_1;
            final String _tmpDownloadId;
            _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            final String _tmpCpId;
            _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
            final String _tmpChannelId;
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            final String _tmpProgramId;
            _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final String _tmpContentName;
            if (_cursor.isNull(_cursorIndexOfContentName)) {
              _tmpContentName = null;
            } else {
              _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            }
            final String _tmpQuality;
            if (_cursor.isNull(_cursorIndexOfQuality)) {
              _tmpQuality = null;
            } else {
              _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            }
            final long _tmpDownloadSize;
            _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpFileSize;
            _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
            final FilePeriodModel2 _tmpFilePeriod;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFilePeriod)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFilePeriod);
            }
            // filePeriod is decoded with the same converter as in the other readers.
            _tmpFilePeriod = __getDownloadInfoConverter().fromJson(_tmp);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpSourcePath;
            if (_cursor.isNull(_cursorIndexOfSourcePath)) {
              _tmpSourcePath = null;
            } else {
              _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
            }
            final byte[] _tmpOfflineLicenseKeySetId;
            if (_cursor.isNull(_cursorIndexOfOfflineLicenseKeySetId)) {
              _tmpOfflineLicenseKeySetId = null;
            } else {
              _tmpOfflineLicenseKeySetId = _cursor.getBlob(_cursorIndexOfOfflineLicenseKeySetId);
            }
            final MediaTimeModelDTO _tmpMediaTimeMs;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMediaTimeMs)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMediaTimeMs);
            }
            _tmpMediaTimeMs = __getNullableDownloadConverter().fromJson(_tmp_1);
            final Float _tmpPercentDownloaded;
            if (_cursor.isNull(_cursorIndexOfPercentDownloaded)) {
              _tmpPercentDownloaded = null;
            } else {
              _tmpPercentDownloaded = _cursor.getFloat(_cursorIndexOfPercentDownloaded);
            }
            final String _tmpDownloadState;
            _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
            final LicenseModelDTO _tmpLicense;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLicense)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLicense);
            }
            // The license goes through DownloadEntryConverter, the same converter the adapters use
            // to write it.
            _tmpLicense = __getDownloadEntryConverter().fromJson(_tmp_2);
            final long _tmpRequestTime;
            _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
            final long _tmpRentalPeriodSec;
            _tmpRentalPeriodSec = _cursor.getLong(_cursorIndexOfRentalPeriodSec);
            final String _tmpThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            }
            final String _tmpLanguages;
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmpLanguages = null;
            } else {
              _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
            }
            final RatingModelDTO _tmpRatingModel;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRatingModel)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRatingModel);
            }
            _tmpRatingModel = __getDownloadStateConverter().fromJson(_tmp_3);
            final String _tmpSubtitles;
            if (_cursor.isNull(_cursorIndexOfSubtitles)) {
              _tmpSubtitles = null;
            } else {
              _tmpSubtitles = _cursor.getString(_cursorIndexOfSubtitles);
            }
            _item_1 = new DownloadContentModel2(_tmpDownloadId,_tmpContentType,_tmpCpId,_tmpChannelId,_tmpProgramId,_tmpContentId,_tmpContentName,_tmpQuality,_tmpDownloadSize,_tmpTotalSize,_tmpFileSize,_tmpFilePeriod,_tmpFilePath,_tmpSourcePath,_tmpOfflineLicenseKeySetId,_tmpMediaTimeMs,_tmpPercentDownloaded,_tmpDownloadState,_tmpLicense,_tmpRequestTime,_tmpRentalPeriodSec,_tmpThumbnailPath,_tmpLanguages,_tmpRatingModel,_tmpSubtitles);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The default body runs with this DAO as its receiver, so every call it makes here runs on the
  // transaction's coroutine context. Those calls commit together or, if any of them throws, roll
  // back together.
  @Override
  public Object requeueInterrupted(final Continuation<? super Unit> $completion) {
    // runs the interface's default implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DownloadDao.DefaultImpls.requeueInterrupted(ContentDao_Impl.this, __cont), $completion);
  }

  // Rewrites the row whose id equals the item's id. When no such row exists, nothing is written
  // and nothing fails, unlike insert, which would add the row.
  @Override
  public Object update(final DownloadContentModel2 item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all 26 arguments and runs the UPDATE. The count of changed rows is
          // dropped, so a missing row is not reported.
          __updateAdapterOfDownloadContentModelDTO.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends and looks up one row by id, giving null when there is none.
  @Override
  public Object getById(final String id,
      final Continuation<? super DownloadContentModel2> $completion) {
    final String _sql = "SELECT * FROM Downloadcontentmodeldto WHERE id = ?";
    // The query is acquired with room for exactly one argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound at index 1 on the calling thread, before the query is scheduled.
    _statement.bindString(_argIndex, id);
    // The signal ties the query's cancellation to the calling coroutine, as in the list readers.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadContentModel2>() {
      @Override
      public DownloadContentModel2 call() throws Exception {
        // This is a plain read with no transaction around it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "content_name");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfFilePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "filePeriod");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
          final int _cursorIndexOfOfflineLicenseKeySetId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineLicenseKeySetId");
          final int _cursorIndexOfMediaTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimeMs");
          final int _cursorIndexOfPercentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "percentDownloaded");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_time");
          final int _cursorIndexOfRentalPeriodSec = CursorUtil.getColumnIndexOrThrow(_cursor, "rental_period_sec");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
          final int _cursorIndexOfRatingModel = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_model");
          final int _cursorIndexOfSubtitles = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitles");
          final DownloadContentModel2 _result;
          // Only the first row is read. When nothing matches, the result is null, so callers must
          // handle a null DownloadContentModel2. Any further rows with the same id are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpDownloadId;
            _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            final String _tmpCpId;
            _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
            final String _tmpChannelId;
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            final String _tmpProgramId;
            _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final String _tmpContentName;
            if (_cursor.isNull(_cursorIndexOfContentName)) {
              _tmpContentName = null;
            } else {
              _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            }
            final String _tmpQuality;
            if (_cursor.isNull(_cursorIndexOfQuality)) {
              _tmpQuality = null;
            } else {
              _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            }
            final long _tmpDownloadSize;
            _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpFileSize;
            _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
            final FilePeriodModel2 _tmpFilePeriod;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFilePeriod)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFilePeriod);
            }
            // filePeriod, mediaTimeMs, license and rating_model are decoded with the same four
            // converters the list readers use, so a single row reads back exactly as it would in a
            // list.
            _tmpFilePeriod = __getDownloadInfoConverter().fromJson(_tmp);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpSourcePath;
            if (_cursor.isNull(_cursorIndexOfSourcePath)) {
              _tmpSourcePath = null;
            } else {
              _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
            }
            final byte[] _tmpOfflineLicenseKeySetId;
            if (_cursor.isNull(_cursorIndexOfOfflineLicenseKeySetId)) {
              _tmpOfflineLicenseKeySetId = null;
            } else {
              _tmpOfflineLicenseKeySetId = _cursor.getBlob(_cursorIndexOfOfflineLicenseKeySetId);
            }
            final MediaTimeModelDTO _tmpMediaTimeMs;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMediaTimeMs)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMediaTimeMs);
            }
            _tmpMediaTimeMs = __getNullableDownloadConverter().fromJson(_tmp_1);
            final Float _tmpPercentDownloaded;
            if (_cursor.isNull(_cursorIndexOfPercentDownloaded)) {
              _tmpPercentDownloaded = null;
            } else {
              _tmpPercentDownloaded = _cursor.getFloat(_cursorIndexOfPercentDownloaded);
            }
            final String _tmpDownloadState;
            _tmpDownloadState = _cursor.getString(_cursorIndexOfDownloadState);
            final LicenseModelDTO _tmpLicense;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLicense)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLicense);
            }
            _tmpLicense = __getDownloadEntryConverter().fromJson(_tmp_2);
            final long _tmpRequestTime;
            _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
            final long _tmpRentalPeriodSec;
            _tmpRentalPeriodSec = _cursor.getLong(_cursorIndexOfRentalPeriodSec);
            final String _tmpThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            }
            final String _tmpLanguages;
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmpLanguages = null;
            } else {
              _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
            }
            final RatingModelDTO _tmpRatingModel;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRatingModel)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRatingModel);
            }
            _tmpRatingModel = __getDownloadStateConverter().fromJson(_tmp_3);
            final String _tmpSubtitles;
            if (_cursor.isNull(_cursorIndexOfSubtitles)) {
              _tmpSubtitles = null;
            } else {
              _tmpSubtitles = _cursor.getString(_cursorIndexOfSubtitles);
            }
            _result = new DownloadContentModel2(_tmpDownloadId,_tmpContentType,_tmpCpId,_tmpChannelId,_tmpProgramId,_tmpContentId,_tmpContentName,_tmpQuality,_tmpDownloadSize,_tmpTotalSize,_tmpFileSize,_tmpFilePeriod,_tmpFilePath,_tmpSourcePath,_tmpOfflineLicenseKeySetId,_tmpMediaTimeMs,_tmpPercentDownloaded,_tmpDownloadState,_tmpLicense,_tmpRequestTime,_tmpRentalPeriodSec,_tmpThumbnailPath,_tmpLanguages,_tmpRatingModel,_tmpSubtitles);
          } else {
            _result = null;
          }
          // Either the one model or null is handed to the continuation.
          return _result;
        } finally {
          // The cursor and statement are freed in finally whether or not a row was found.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspends and runs one DELETE built from the given list, in its own transaction.
  @Override
  public Object deleteByStates(final List<String> states,
      final Continuation<? super Unit> $completion) {
    // The SQL is built inside the callable, so the list is read on Room's transaction dispatcher
    // rather than on the calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from Downloadcontentmodeldto where id in (");
        // Two items produce (?,?), bound at indexes 1 and 2 by the loop below.
        StringUtil.appendPlaceholders(_stringBuilder, states.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement creates a statement used only by this call, separate from the pooled
        // queries that the readers acquire.
        final SupportSQLiteStatement __statement = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : states) {
          __statement.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction begins and executed inside
        // it, so a failure during execution rolls back.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were removed, and that count is dropped.
          __statement.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Fetches the database's instance of this converter on first use and caches it in the field. It
  // is synchronized, so two threads making their first call at the same time share one instance,
  // and later calls return the cached one without asking the database.
  private synchronized DownloadInfoConverter __getDownloadInfoConverter() {
    if (__downloadInfoConverter == null) {
      __downloadInfoConverter = __db.getTypeConverter(DownloadInfoConverter.class);
    }
    return __downloadInfoConverter;
  }

  // Same lazy, synchronized lookup for NullableDownloadConverter, used for mediaTimeMs.
  private synchronized NullableDownloadConverter __getNullableDownloadConverter() {
    if (__nullableDownloadConverter == null) {
      __nullableDownloadConverter = __db.getTypeConverter(NullableDownloadConverter.class);
    }
    return __nullableDownloadConverter;
  }

  // Same lazy, synchronized lookup for DownloadEntryConverter, used for license.
  private synchronized DownloadEntryConverter __getDownloadEntryConverter() {
    if (__downloadEntryConverter == null) {
      __downloadEntryConverter = __db.getTypeConverter(DownloadEntryConverter.class);
    }
    return __downloadEntryConverter;
  }

  // Same lazy, synchronized lookup for DownloadStateConverter, used for rating_model.
  private synchronized DownloadStateConverter __getDownloadStateConverter() {
    if (__downloadStateConverter == null) {
      __downloadStateConverter = __db.getTypeConverter(DownloadStateConverter.class);
    }
    return __downloadStateConverter;
  }

  // Lists the four converter classes that the lazy getters fetch from the database. Room checks,
  // when the database is set up, that an instance of each was supplied, so a missing converter
  // fails there rather than on the first read or write.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(DownloadInfoConverter.class, NullableDownloadConverter.class, DownloadEntryConverter.class, DownloadStateConverter.class);
  }
}
