/*
 * Stores and reads DownloadEntity records in a single SQLite table named download, turning each
 * entity into a 30-column row and back. Writes go through an insertion adapter, a deletion
 * adapter, an update adapter or one of five shared prepared statements, all built on the one
 * RoomDatabase handle. Each write runs inside a begin/setTransactionSuccessful/endTransaction
 * bracket, so an exception rolls it back. Reads either run at once on the caller's thread,
 * returning one entity, a list or null, or are wrapped as a suspend call, a LiveData or a Flow
 * that queries again whenever the download table changes. Rows are mostly selected by contentId,
 * strDownloadQuality and the state string, whose literal values in the SQL are COMPLETE, REMOTE,
 * DOWNLOADING, WAITING, PAUSE, FAILURE and SSL_FAILURE.
 */
package kr.co.garmelix.pooqV2.data.datasource.local.database.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * An instance is tied to the RoomDatabase passed to its constructor, and every adapter and shared
 * statement is wired up there, so it must be built before any call and is used for as long as that
 * database is. Each read maps columns by name through getColumnIndexOrThrow. A table lacking any
 * of the 30 expected columns therefore fails with IllegalArgumentException on the first query,
 * rather than filling entity fields from the wrong columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadEntityDao_Impl implements DownloadEntityDao {
  // The database that every adapter, shared statement and query in this class runs against. Its
  // beginTransaction, setTransactionSuccessful and endTransaction calls are what make each write
  // all-or-nothing.
  private final RoomDatabase __db;

  // Reused for every insert through this instance. Its SQL uses OR IGNORE, so a row that breaks a
  // uniqueness or primary-key constraint is silently skipped instead of raising an error. The skip
  // is reported only through a returned id of -1.
  private final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfDownloadEntity;

  // Deletes by primary key alone. Of the entity passed in, only pkId is read, so the other fields
  // may be stale or differ from the stored row without changing which row is removed.
  private final EntityDeletionOrUpdateAdapter<DownloadEntity> __deletionAdapterOfDownloadEntity;

  // Rewrites every column of the row whose pkId equals the entity's pkId. Because of OR ABORT, a
  // constraint failure throws and undoes just that statement. The enclosing transaction then ends
  // without success and rolls back as well.
  private final EntityDeletionOrUpdateAdapter<DownloadEntity> __updateAdapterOfDownloadEntity;

  // Shared slot for one reusable compiled UPDATE. Each acquire must be paired with a release.
  // While the slot is held, a second acquire compiles a separate statement instead of reusing this
  // one.
  private final SharedSQLiteStatement __preparedStmtOfSetAllItemsCheck;

  // Takes no arguments. It deletes every row whose state is anything other than COMPLETE.
  private final SharedSQLiteStatement __preparedStmtOfClearTableWithoutCompletedContent;

  // Has one placeholder, the state to delete. The value is bound afresh on every call, so nothing
  // from an earlier call carries over.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByState;

  // Has no WHERE clause. It empties the download table whatever the state of each row.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Deletes rows in any of the five states written into its SQL. Rows whose state is COMPLETE,
  // REMOTE or any other string survive.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDownloadingEntities;

  // Only stores the database and builds the adapter and statement objects. Their SQL is compiled
  // later, when each one is first acquired, so building this object does not touch the database
  // file.
  public DownloadEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 30 column names and 30 placeholders must keep the same order as the indexes used in
        // bind below. nullif(?, 0) writes NULL instead of 0 into pkId. A new entity with pkId 0 is
        // therefore stored with NULL there, leaving the key to the table's primary-key rules,
        // while an entity with pkId 12 is stored with 12.
        return "INSERT OR IGNORE INTO `download` (`pkId`,`contentId`,`state`,`indexOrder`,`remoteId`,`fileName`,`filePath`,`tempFilePath`,`cornerId`,`channelTitle`,`downloadUrl`,`playType`,`drmType`,`drmOptionalHeader`,`contentName`,`downloadQuality`,`imgUrl`,`downloadSize`,`totalSize`,`downloadedDate`,`expireDate`,`checked`,`editMode`,`currentDownload`,`filesize`,`strTotalSize`,`strDownloadQuality`,`downCountFromServer`,`downTotalCountFromServer`,`downloadFailCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 30 placeholders from the entity's getters by position. Every String field goes
      // through bindString, which on Android rejects null. Each of those getters must therefore
      // return a non-null value, or the insert throws before any SQL runs.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DownloadEntity value) {
        // Bound as the raw value. The nullif in the SQL, not this line, is what turns a pkId of 0
        // into NULL.
        stmt.bindLong(1, value.getPkId());
        stmt.bindString(2, value.getContentId());
        stmt.bindString(3, value.getState());
        stmt.bindLong(4, value.getIndexOrder());
        stmt.bindString(5, value.getRemoteId());
        stmt.bindString(6, value.getFileName());
        stmt.bindString(7, value.getFilePath());
        stmt.bindString(8, value.getTempFilePath());
        stmt.bindString(9, value.getCornerId());
        stmt.bindString(10, value.getChannelTitle());
        stmt.bindString(11, value.getDownloadUrl());
        stmt.bindString(12, value.getPlayType());
        stmt.bindString(13, value.getDrmType());
        stmt.bindString(14, value.getDrmOptionalHeader());
        stmt.bindString(15, value.getContentName());
        stmt.bindString(16, value.getDownloadQuality());
        stmt.bindString(17, value.getImgUrl());
        stmt.bindLong(18, value.getDownloadSize());
        stmt.bindLong(19, value.getTotalSize());
        stmt.bindString(20, value.getDownloadedDate());
        stmt.bindString(21, value.getExpireDate());
        final int _tmp;
        // SQLite has no boolean type, so checked is stored as INTEGER 1 for true and 0 for false.
        // The readers further down treat any nonzero value as true.
        _tmp = value.getChecked() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        stmt.bindString(23, value.getEditMode());
        final int _tmp_1;
        // currentDownload uses the same 1/0 encoding as checked. Rows written here and rows read
        // back stay consistent.
        _tmp_1 = value.getCurrentDownload() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        stmt.bindString(25, value.getFilesize());
        stmt.bindString(26, value.getStrTotalSize());
        stmt.bindString(27, value.getStrDownloadQuality());
        stmt.bindLong(28, value.getDownCountFromServer());
        stmt.bindLong(29, value.getDownTotalCountFromServer());
        // Bound with bindLong, matching the getLong that every reader uses for this column. Fail
        // counts above the int range therefore survive a round trip.
        stmt.bindLong(30, value.getDownloadFailCount());
      }
    };
    this.__deletionAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches only on pkId. An entity whose pkId was never stored, such as a fresh one with
        // pkId 0, matches no row, and the deletion then reports 0.
        return "DELETE FROM `download` WHERE `pkId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DownloadEntity value) {
        // The only value this adapter takes from the entity. Two entities with the same pkId and
        // different content delete the same row.
        stmt.bindLong(1, value.getPkId());
      }
    };
    this.__updateAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // pkId is set to itself along with every other column. Placeholder 31 in the WHERE clause
        // receives that same pkId, so the row keeps its key and in effect only the other 29
        // columns change. An entity with no matching row changes nothing and reports 0.
        return "UPDATE OR ABORT `download` SET `pkId` = ?,`contentId` = ?,`state` = ?,`indexOrder` = ?,`remoteId` = ?,`fileName` = ?,`filePath` = ?,`tempFilePath` = ?,`cornerId` = ?,`channelTitle` = ?,`downloadUrl` = ?,`playType` = ?,`drmType` = ?,`drmOptionalHeader` = ?,`contentName` = ?,`downloadQuality` = ?,`imgUrl` = ?,`downloadSize` = ?,`totalSize` = ?,`downloadedDate` = ?,`expireDate` = ?,`checked` = ?,`editMode` = ?,`currentDownload` = ?,`filesize` = ?,`strTotalSize` = ?,`strDownloadQuality` = ?,`downCountFromServer` = ?,`downTotalCountFromServer` = ?,`downloadFailCount` = ? WHERE `pkId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final DownloadEntity value) {
        // Placeholders 1 to 30 follow the insert adapter's order exactly. If the column list of
        // one adapter changes without the other, fields would be written into the wrong columns.
        stmt.bindLong(1, value.getPkId());
        stmt.bindString(2, value.getContentId());
        stmt.bindString(3, value.getState());
        stmt.bindLong(4, value.getIndexOrder());
        stmt.bindString(5, value.getRemoteId());
        stmt.bindString(6, value.getFileName());
        stmt.bindString(7, value.getFilePath());
        stmt.bindString(8, value.getTempFilePath());
        stmt.bindString(9, value.getCornerId());
        stmt.bindString(10, value.getChannelTitle());
        stmt.bindString(11, value.getDownloadUrl());
        stmt.bindString(12, value.getPlayType());
        stmt.bindString(13, value.getDrmType());
        stmt.bindString(14, value.getDrmOptionalHeader());
        stmt.bindString(15, value.getContentName());
        stmt.bindString(16, value.getDownloadQuality());
        stmt.bindString(17, value.getImgUrl());
        stmt.bindLong(18, value.getDownloadSize());
        stmt.bindLong(19, value.getTotalSize());
        stmt.bindString(20, value.getDownloadedDate());
        stmt.bindString(21, value.getExpireDate());
        final int _tmp;
        _tmp = value.getChecked() ? 1 : 0;
        // Same 1/0 encoding as on insert, so a value written by an update and one written by an
        // insert compare equal in the checked = ? filters and reads.
        stmt.bindLong(22, _tmp);
        stmt.bindString(23, value.getEditMode());
        final int _tmp_1;
        _tmp_1 = value.getCurrentDownload() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        stmt.bindString(25, value.getFilesize());
        stmt.bindString(26, value.getStrTotalSize());
        stmt.bindString(27, value.getStrDownloadQuality());
        stmt.bindLong(28, value.getDownCountFromServer());
        stmt.bindLong(29, value.getDownTotalCountFromServer());
        stmt.bindLong(30, value.getDownloadFailCount());
        // The WHERE value. It comes from the same getter as placeholder 1, so an update can never
        // move a row to a different key.
        stmt.bindLong(31, value.getPkId());
      }
    };
    this.__preparedStmtOfSetAllItemsCheck = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so one call changes checked on every row, whatever its state.
        final String _query = "UPDATE download SET checked = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTableWithoutCompletedContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows whose state is exactly COMPLETE survive, so REMOTE rows are removed along with
        // the rest. A row whose state were NULL would give NULL for NOT IN and be kept, though the
        // adapters here always bind a non-null state.
        final String _query = "DELETE FROM download WHERE state NOT IN ('COMPLETE')";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Exact equality on state. The count that executeUpdateDelete returns for this statement
        // is the number of rows removed, 0 when nothing matches.
        final String _query = "DELETE FROM download WHERE state = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row, including COMPLETE and REMOTE ones. This is unlike the two narrower
        // deletes, which each keep some states.
        final String _query = "DELETE FROM download";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDownloadingEntities = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same five-state list appears in getDownloadingEntity. Keeping the two lists
        // identical makes this delete remove exactly the rows that query can find, apart from that
        // query's contentId and quality filter.
        final String _query = "DELETE FROM download WHERE state IN ('DOWNLOADING', 'WAITING', 'PAUSE', 'FAILURE', 'SSL_FAILURE')";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps to long, int, boolean or String. Room handles
  // those types without any type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the id of the new row, or -1 when OR IGNORE skipped the row because of a constraint
  // conflict. Callers must check for -1 rather than assume the row was written.
  @Override
  public long insert(final DownloadEntity item) {
    // Room's guard for blocking DAO calls. It throws an IllegalStateException instead of running
    // when the thread is bound to a suspending Room transaction that this blocking call is not
    // part of.
    __db.assertNotSuspendingTransaction();
    // Even a single insert opens a transaction. When this is called inside an outer transaction,
    // such as the one upsert opens, it nests into that transaction, and a later failure rolls this
    // insert back too.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDownloadEntity.insertAndReturnId(item);
      // Marking success before endTransaction is what commits. If insertAndReturnId throws, this
      // line is skipped, and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the success and the failure path. The transaction is therefore never left
      // open on this thread, which would block other writers.
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed: 1 when a row with the entity's pkId existed and 0 when
  // none did. A missing row is not an error.
  @Override
  public int delete(final DownloadEntity item) {
    __db.assertNotSuspendingTransaction();
    // _result starts at 0 and gets the adapter's count added. If handle throws, nothing is
    // returned and endTransaction rolls back.
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __deletionAdapterOfDownloadEntity.handle(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns 1 when a row with this pkId was rewritten and 0 when none exists. An update never
  // inserts a missing row, so a 0 means the entity was not saved.
  @Override
  public int update(final DownloadEntity item) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      // handle binds the entity into the shared UPDATE and runs it once. The count it returns is
      // the number of rows the WHERE clause matched, at most 1 per pkId.
      _result += __updateAdapterOfDownloadEntity.handle(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts each entity in turn inside one transaction, so either all statements take effect or,
  // on an exception, none do. The returned list holds one id per input, in the same order, with -1
  // for each entity skipped by OR IGNORE. For three entities where the second conflicts, the
  // result has the shape [a, -1, b].
  @Override
  public List<Long> insertAll(final List<DownloadEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement for every element and rebinds it each time. An
      // empty input list returns an empty list and writes nothing.
      final List<Long> _result = __insertionAdapterOfDownloadEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sums the rows removed over all entities. Two entries with the same pkId count once, since the
  // second delete finds no row and adds 0. An empty list returns 0.
  @Override
  public int deleteList(final List<DownloadEntity> items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element and adds up the counts. The whole batch
      // shares this one transaction, so a failure midway also restores the rows already deleted.
      _total += __deletionAdapterOfDownloadEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many of the entities matched an existing pkId. Entities without a row add 0 and
  // are not inserted. An OR ABORT failure on any entity throws and rolls back the updates already
  // made in this call.
  @Override
  public int updateAll(final List<DownloadEntity> items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The counts are summed over the list. For five entities of which two have no stored row,
      // the result is 3.
      _total += __updateAdapterOfDownloadEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the same checked value into every row; for example, true writes 1 into checked on all
  // rows. The number of rows changed is not returned.
  @Override
  public void setAllItemsCheck(final boolean flag) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The matching release in the outer finally hands it
    // back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllItemsCheck.acquire();
    int _argIndex = 1;
    // The boolean is encoded the same way the adapters encode checked: 1 for true, 0 for false.
    final int _tmp = flag ? 1 : 0;
    // Bound before the transaction starts, because binding only touches this statement. Only
    // executing it needs the transaction.
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed, but this method has no return
        // value and drops it.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back to the shared slot after the transaction has ended. Without this,
      // every later call would compile a fresh statement.
      __preparedStmtOfSetAllItemsCheck.release(_stmt);
    }
  }

  // Removes every row except COMPLETE ones in one statement and one transaction. For a table
  // holding COMPLETE, REMOTE and PAUSE rows, only the COMPLETE rows remain afterwards.
  @Override
  public void clearTableWithoutCompletedContent() {
    __db.assertNotSuspendingTransaction();
    // Like the other shared statements, this one is acquired before the transaction and released
    // in the outer finally, so the slot is freed even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableWithoutCompletedContent.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTableWithoutCompletedContent.release(_stmt);
    }
  }

  // Binds the given state into the shared statement and returns how many rows it deleted. The
  // state must be non-null, because bindString rejects null.
  @Override
  public int deleteAllByState(final String state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByState.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, state);
    try {
      __db.beginTransaction();
      try {
        // The count is captured inside the transaction, before endTransaction runs, so it reflects
        // exactly what this statement removed.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        // Returned from inside both try blocks. The finally clauses still end the transaction and
        // release the statement before the value reaches the caller.
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllByState.release(_stmt);
    }
  }

  // Empties the table in one statement. The LiveData and Flow queries below watch the download
  // table, so they query again and emit empty results once this transaction ends.
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // The deleted row count is not returned, so a caller cannot tell whether the table was
        // already empty.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Deletes rows in the five states listed in the shared statement's SQL and keeps COMPLETE and
  // REMOTE rows. Nothing is returned, so the number of rows removed is lost.
  @Override
  public void deleteAllDownloadingEntities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDownloadingEntities.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs with no bound arguments, because the state list is written into the SQL text
        // itself.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllDownloadingEntities.release(_stmt);
    }
  }

  // Suspend form of a lookup by contentId and quality. The Continuation parameter is how a Kotlin
  // suspend function appears in Java. The Object returned is either the entity or null, or the
  // coroutine suspension marker when the work is still running on Room's executor.
  @Override
  public Object findEntity(final String id, final String quality, final Continuation<? super DownloadEntity> $completion) {
    // Quality is compared after lower-casing both sides, so HD and hd match, while contentId must
    // match exactly. SQLite's built-in lower() folds only ASCII letters.
    final String _sql = "SELECT * FROM download WHERE contentId = ? AND Lower(strDownloadQuality) = Lower(?)";
    // Acquires a pooled query object sized for two arguments. The finally block inside the
    // callable gives it back after the single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindString(_argIndex, quality);
    // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled, letting
    // Room abandon the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the callable is not wrapped in a transaction. Room runs it on its
    // query executor and resumes the caller with the result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadEntity>() {
      @Override
      @Nullable
      public DownloadEntity call() throws Exception {
        // Runs on Room's executor thread, not the caller's. The cursor is created and closed
        // within this one call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per query rather than once per row. Only the column
          // names matter, not their physical order in the table.
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
          final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
          final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
          final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
          final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
          final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
          final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
          final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
          final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
          final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
          final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
          final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
          final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
          final DownloadEntity _result;
          // Only the first row is mapped. If several rows share the same contentId and case-folded
          // quality, which one comes back depends on SQLite's scan order, because the query has no
          // ORDER BY.
          if(_cursor.moveToFirst()) {
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final int _tmpIndexOrder;
            _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
            final String _tmpRemoteId;
            _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpTempFilePath;
            _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
            final String _tmpCornerId;
            _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
            final String _tmpChannelTitle;
            _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpPlayType;
            _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
            final String _tmpDrmType;
            _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
            final String _tmpDrmOptionalHeader;
            _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
            final String _tmpContentName;
            _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            final String _tmpDownloadQuality;
            _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
            final String _tmpImgUrl;
            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            final long _tmpDownloadSize;
            _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpDownloadedDate;
            _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
            final String _tmpExpireDate;
            _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            // Any nonzero stored value reads as true, so 1 and 2 both give true, and only 0 gives
            // false.
            _tmpChecked = _tmp != 0;
            final String _tmpEditMode;
            _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
            final boolean _tmpCurrentDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
            // currentDownload uses the same nonzero-means-true rule as checked.
            _tmpCurrentDownload = _tmp_1 != 0;
            final String _tmpFilesize;
            _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
            final String _tmpStrTotalSize;
            _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
            final String _tmpStrDownloadQuality;
            _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
            final int _tmpDownCountFromServer;
            _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
            final int _tmpDownTotalCountFromServer;
            _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
            final long _tmpDownloadFailCount;
            _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
            // The arguments must follow the entity constructor's parameter order. That order
            // matches the column order used by the insert and update adapters.
            _result = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
          } else {
            // No matching row yields null rather than an exception, and the coroutine resumes with
            // null, so callers must handle that case.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement sit in finally, so both happen even
          // when mapping a column throws. The statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the interface's own default upsert body with this instance as the receiver, inside one
  // outer transaction. Every DAO call that body makes on this object nests into it and commits or
  // rolls back together.
  @Override
  public void upsert(final List<DownloadEntity> entities) {
    __db.beginTransaction();
    try {
      // DefaultImpls holds the method bodies written in the interface. Passing this instance makes
      // any DAO method that body calls run against this object and this database.
      DownloadEntityDao.DefaultImpls.upsert(DownloadEntityDao_Impl.this, entities);
      // Reached only if the default body returns normally. If it throws, this line is skipped and
      // endTransaction rolls back the whole upsert, including writes already made by nested calls.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the interface's default refreshLocalEntities body in one transaction. Whatever that body
  // does with the deletes and inserts lists is committed as one unit, and table observers are
  // notified once, after it ends.
  @Override
  public void refreshLocalEntities(final List<DownloadEntity> deletes,
      final List<DownloadEntity> inserts) {
    __db.beginTransaction();
    try {
      // Both lists are passed through unchanged. Any checking of null or empty lists is left to
      // the default body.
      DownloadEntityDao.DefaultImpls.refreshLocalEntities(DownloadEntityDao_Impl.this, deletes, inserts);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the outer transaction. If the default body threw, nothing it wrote through nested DAO
      // calls remains.
      __db.endTransaction();
    }
  }

  // Wraps the interface's default refreshRemoteEntities body in one transaction. Observers of the
  // download table never see a state where only part of that body's writes are applied.
  @Override
  public void refreshRemoteEntities(final List<DownloadEntity> newRemoteEntities) {
    __db.beginTransaction();
    try {
      // The receiver is this instance, so nested calls go through the transactional methods of
      // this class and join the outer transaction opened just above.
      DownloadEntityDao.DefaultImpls.refreshRemoteEntities(DownloadEntityDao_Impl.this, newRemoteEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the highest indexOrder in the table. MAX over zero rows still yields one row holding
  // NULL, and getInt reads NULL as 0, so an empty table gives 0. Rows with indexOrder 3, 7 and 5
  // give 7.
  @Override
  public int getLastIndex() {
    // The alias max is never read. The value is taken from column 0 by position.
    final String _sql = "SELECT MAX(indexOrder) as max FROM download";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // When the table is empty, this reads the NULL result of MAX, which Android's cursor
        // returns as 0.
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor has no row at all, which this aggregate query does not
        // produce on its own.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query object is returned after each call, so the next call acquires a fresh one
      // with the same SQL.
      _statement.release();
    }
  }

  // Deletes every row whose contentId is in the list, across all qualities and states, and returns
  // how many rows were removed.
  @Override
  public int deleteItemByContentIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on each call with one placeholder per id. Three ids give DELETE FROM
    // download WHERE contentId IN (?,?,?), and an empty list gives IN (), which SQLite accepts and
    // which matches no row.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM download WHERE contentId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on the database rather than taken from a shared statement, because the
    // placeholder count changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are 1-based and bound in list order. A duplicate id is harmless, since IN
    // matches each row only once. Each id must be non-null for bindString.
    for (String _item : ids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    int _result = 0;
    __db.beginTransaction();
    try {
      // The count is the number of rows removed. For ids a and b where a has HD and SD rows and b
      // has none, it is 2.
      _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a LiveData that runs the query while it has active observers and again whenever the
  // download table changes. It holds rows whose state is one of the given values, ordered by
  // indexOrder ascending.
  @Override
  public LiveData<List<DownloadEntity>> getLiveDataByState(final List<String> states) {
    // The placeholder list is sized from states at call time. Two states give state IN (?,?)
    // followed by the ORDER BY clause.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM download WHERE state IN (");
    final int _inputSize = states.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY indexOrder ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Unlike the one-shot queries, this statement is kept and reused for every run. Its arguments
    // are bound once, here, so a later change to the states list has no effect on this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : states) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // Watches only the download table. The false argument means each run is a plain query, not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"download"}, false, new Callable<List<DownloadEntity>>() {
      @Override
      @Nullable
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
          final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
          final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
          final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
          final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
          final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
          final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
          final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
          final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
          final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
          final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
          final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
          final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
          // Pre-sized to the row count so the list does not grow while filling. An empty result
          // gives an empty list, not null.
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so every row, including the first, is mapped
          // exactly once.
          while(_cursor.moveToNext()) {
            final DownloadEntity _item_1;
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final int _tmpIndexOrder;
            _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
            final String _tmpRemoteId;
            _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpTempFilePath;
            _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
            final String _tmpCornerId;
            _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
            final String _tmpChannelTitle;
            _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpPlayType;
            _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
            final String _tmpDrmType;
            _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
            final String _tmpDrmOptionalHeader;
            _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
            final String _tmpContentName;
            _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            final String _tmpDownloadQuality;
            _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
            final String _tmpImgUrl;
            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            final long _tmpDownloadSize;
            _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpDownloadedDate;
            _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
            final String _tmpExpireDate;
            _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp != 0;
            final String _tmpEditMode;
            _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
            final boolean _tmpCurrentDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
            _tmpCurrentDownload = _tmp_1 != 0;
            final String _tmpFilesize;
            _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
            final String _tmpStrTotalSize;
            _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
            final String _tmpStrDownloadQuality;
            _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
            final int _tmpDownCountFromServer;
            _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
            final int _tmpDownTotalCountFromServer;
            _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
            final long _tmpDownloadFailCount;
            _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
            _item_1 = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
            // Rows are appended in cursor order, which the ORDER BY in the SQL makes ascending by
            // indexOrder.
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement has to stay alive for the next
          // time the table changes.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when this callable is garbage-collected, because
      // Room may run it again at any moment before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the whole table into memory in one pass, ordered by indexOrder ascending. Rows with
  // equal indexOrder come back in no guaranteed relative order.
  @Override
  public List<DownloadEntity> getAllEntities() {
    final String _sql = "SELECT * FROM download ORDER BY indexOrder ASC";
    // Takes no arguments, so the pooled query object needs zero binding slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread. Like every blocking read here, it must not be called from the
    // Android main thread unless the database allows that.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
      final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
      final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
      final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
      final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
      final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
      final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
      final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
      final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
      final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
      // Sized from getCount. An empty table yields an empty list.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        final long _tmpPkId;
        _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final int _tmpIndexOrder;
        _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
        final String _tmpRemoteId;
        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpTempFilePath;
        _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
        final String _tmpCornerId;
        _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
        final String _tmpChannelTitle;
        _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final String _tmpPlayType;
        _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        final String _tmpDrmType;
        _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
        final String _tmpDrmOptionalHeader;
        _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
        final String _tmpContentName;
        _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        final String _tmpDownloadQuality;
        _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final long _tmpDownloadSize;
        _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpDownloadedDate;
        _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
        final String _tmpExpireDate;
        _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp != 0;
        final String _tmpEditMode;
        _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
        final boolean _tmpCurrentDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
        _tmpCurrentDownload = _tmp_1 != 0;
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpStrTotalSize;
        _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
        final String _tmpStrDownloadQuality;
        _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
        final int _tmpDownCountFromServer;
        _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
        final int _tmpDownTotalCountFromServer;
        _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
        final long _tmpDownloadFailCount;
        _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
        _item = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
        _result.add(_item);
      }
      // The list returned is a fresh ArrayList per call. Changing it has no effect on the database
      // or on later calls.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds one row for a contentId and quality among the five states that
  // deleteAllDownloadingEntities also removes. Quality is compared exactly here, unlike in
  // findEntity, so HD does not match hd.
  @Override
  public DownloadEntity getDownloadingEntity(final String id, final String quality) {
    // Both the state list and the two placeholders must match for a row to be returned. A COMPLETE
    // or REMOTE row with the same contentId and quality is never found by this query.
    final String _sql = "SELECT * FROM download WHERE state IN ('DOWNLOADING', 'WAITING', 'PAUSE', 'FAILURE', 'SSL_FAILURE') AND contentId = ? AND strDownloadQuality = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindString(_argIndex, quality);
    // The guard runs after binding but before any database access, so a misuse throws before the
    // query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
      final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
      final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
      final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
      final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
      final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
      final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
      final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
      final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
      final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
      final DownloadEntity _result;
      // Only the first matching row is mapped. With no ORDER BY, a duplicate contentId and quality
      // pair in two of the five states would make the choice depend on scan order.
      if(_cursor.moveToFirst()) {
        final long _tmpPkId;
        _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final int _tmpIndexOrder;
        _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
        final String _tmpRemoteId;
        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpTempFilePath;
        _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
        final String _tmpCornerId;
        _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
        final String _tmpChannelTitle;
        _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final String _tmpPlayType;
        _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        final String _tmpDrmType;
        _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
        final String _tmpDrmOptionalHeader;
        _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
        final String _tmpContentName;
        _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        final String _tmpDownloadQuality;
        _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final long _tmpDownloadSize;
        _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpDownloadedDate;
        _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
        final String _tmpExpireDate;
        _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp != 0;
        final String _tmpEditMode;
        _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
        final boolean _tmpCurrentDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
        _tmpCurrentDownload = _tmp_1 != 0;
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpStrTotalSize;
        _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
        final String _tmpStrDownloadQuality;
        _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
        final int _tmpDownCountFromServer;
        _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
        final int _tmpDownTotalCountFromServer;
        _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
        final long _tmpDownloadFailCount;
        _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
        _result = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
      } else {
        // Null tells the caller that no row in the listed states matches this content and quality.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released together with the cursor, because this one-shot query never runs again.
      _statement.release();
    }
  }

  // Emits the list of rows whose state is neither COMPLETE nor REMOTE, querying again each time
  // the download table changes. This is wider than the five-state list: a row with any other state
  // string also appears here.
  @Override
  public Flow<List<DownloadEntity>> getDownloadingEntitiesFlow() {
    // Ordered by indexOrder ascending, so each emission keeps the order that getLastIndex-based
    // numbering gives.
    final String _sql = "SELECT * FROM download WHERE state NOT IN ('COMPLETE', 'REMOTE') ORDER BY indexOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow watches the download table through Room's invalidation tracker. The flow is cold,
    // so the query first runs when a collector starts.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"download"}, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
          final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
          final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
          final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
          final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
          final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
          final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
          final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
          final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
          final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
          final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
          final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
          final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
          // Each emission is a new list, and an empty table emits an empty list rather than
          // nothing.
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadEntity _item;
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final int _tmpIndexOrder;
            _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
            final String _tmpRemoteId;
            _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpTempFilePath;
            _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
            final String _tmpCornerId;
            _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
            final String _tmpChannelTitle;
            _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpPlayType;
            _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
            final String _tmpDrmType;
            _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
            final String _tmpDrmOptionalHeader;
            _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
            final String _tmpContentName;
            _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            final String _tmpDownloadQuality;
            _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
            final String _tmpImgUrl;
            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            final long _tmpDownloadSize;
            _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpDownloadedDate;
            _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
            final String _tmpExpireDate;
            _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp != 0;
            final String _tmpEditMode;
            _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
            final boolean _tmpCurrentDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
            _tmpCurrentDownload = _tmp_1 != 0;
            final String _tmpFilesize;
            _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
            final String _tmpStrTotalSize;
            _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
            final String _tmpStrDownloadQuality;
            _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
            final int _tmpDownCountFromServer;
            _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
            final int _tmpDownTotalCountFromServer;
            _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
            final long _tmpDownloadFailCount;
            _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
            _item = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement is reused for every emission until
          // the callable is collected.
          _cursor.close();
        }
      }

      // Returns the query object to Room's pool once the callable is garbage-collected, which is
      // the first point where no further emission can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same reactive pattern restricted to COMPLETE rows. Together with getRemoteEntitiesFlow and
  // getDownloadingEntitiesFlow, it puts every row with a non-null state into exactly one of three
  // lists.
  @Override
  public Flow<List<DownloadEntity>> getDownloadCompletedEntitiesFlow() {
    // IN with a single value behaves like state = 'COMPLETE'.
    final String _sql = "SELECT * FROM download WHERE state IN ('COMPLETE') ORDER BY indexOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"download"}, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
          final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
          final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
          final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
          final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
          final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
          final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
          final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
          final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
          final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
          final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
          final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
          final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
          // One emission holds every completed row at that moment. Deleting one row triggers a
          // new, shorter list, not a removal event.
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadEntity _item;
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final int _tmpIndexOrder;
            _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
            final String _tmpRemoteId;
            _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpTempFilePath;
            _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
            final String _tmpCornerId;
            _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
            final String _tmpChannelTitle;
            _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpPlayType;
            _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
            final String _tmpDrmType;
            _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
            final String _tmpDrmOptionalHeader;
            _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
            final String _tmpContentName;
            _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            final String _tmpDownloadQuality;
            _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
            final String _tmpImgUrl;
            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            final long _tmpDownloadSize;
            _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpDownloadedDate;
            _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
            final String _tmpExpireDate;
            _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp != 0;
            final String _tmpEditMode;
            _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
            final boolean _tmpCurrentDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
            _tmpCurrentDownload = _tmp_1 != 0;
            final String _tmpFilesize;
            _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
            final String _tmpStrTotalSize;
            _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
            final String _tmpStrDownloadQuality;
            _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
            final int _tmpDownCountFromServer;
            _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
            final int _tmpDownTotalCountFromServer;
            _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
            final long _tmpDownloadFailCount;
            _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
            _item = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each emission and keeps the statement for the next.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits only REMOTE rows in indexOrder order and queries again on every change to the download
  // table, including changes to rows in other states.
  @Override
  public Flow<List<DownloadEntity>> getRemoteEntitiesFlow() {
    // The state is written into the SQL text, so this statement needs no binding and the pooled
    // object is acquired with zero arguments.
    final String _sql = "SELECT * FROM download WHERE state = 'REMOTE' ORDER BY indexOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"download"}, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
          final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
          final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
          final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
          final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
          final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
          final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
          final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
          final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
          final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
          final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
          final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
          final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadEntity _item;
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final String _tmpContentId;
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final int _tmpIndexOrder;
            _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
            final String _tmpRemoteId;
            _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpTempFilePath;
            _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
            final String _tmpCornerId;
            _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
            final String _tmpChannelTitle;
            _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
            final String _tmpDownloadUrl;
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            final String _tmpPlayType;
            _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
            final String _tmpDrmType;
            _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
            final String _tmpDrmOptionalHeader;
            _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
            final String _tmpContentName;
            _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            final String _tmpDownloadQuality;
            _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
            final String _tmpImgUrl;
            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            final long _tmpDownloadSize;
            _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpDownloadedDate;
            _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
            final String _tmpExpireDate;
            _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp != 0;
            final String _tmpEditMode;
            _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
            final boolean _tmpCurrentDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
            _tmpCurrentDownload = _tmp_1 != 0;
            final String _tmpFilesize;
            _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
            final String _tmpStrTotalSize;
            _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
            final String _tmpStrDownloadQuality;
            _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
            final int _tmpDownCountFromServer;
            _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
            final int _tmpDownTotalCountFromServer;
            _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
            final long _tmpDownloadFailCount;
            _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
            _item = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a column read throws, and that exception then ends the
          // flow for its collector.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up a row by all three of contentId, state and quality with exact comparisons. It returns
  // null when any one differs; for example, asking for COMPLETE when the only row for that content
  // is in PAUSE gives null.
  @Override
  public DownloadEntity getEntity(final String id, final String state, final String quality) {
    // The three placeholders are bound in the order id, state, quality. Swapping two arguments at
    // the call site compiles but matches the wrong columns.
    final String _sql = "SELECT * FROM download WHERE contentId = ? AND state = ? AND strDownloadQuality = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindString(_argIndex, state);
    _argIndex = 3;
    _statement.bindString(_argIndex, quality);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
      final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
      final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
      final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
      final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
      final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
      final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
      final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
      final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
      final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
      final DownloadEntity _result;
      // Only the first row is mapped if several rows match all three values.
      if(_cursor.moveToFirst()) {
        final long _tmpPkId;
        _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final int _tmpIndexOrder;
        _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
        final String _tmpRemoteId;
        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpTempFilePath;
        _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
        final String _tmpCornerId;
        _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
        final String _tmpChannelTitle;
        _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final String _tmpPlayType;
        _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        final String _tmpDrmType;
        _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
        final String _tmpDrmOptionalHeader;
        _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
        final String _tmpContentName;
        _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        final String _tmpDownloadQuality;
        _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final long _tmpDownloadSize;
        _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpDownloadedDate;
        _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
        final String _tmpExpireDate;
        _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp != 0;
        final String _tmpEditMode;
        _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
        final boolean _tmpCurrentDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
        _tmpCurrentDownload = _tmp_1 != 0;
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpStrTotalSize;
        _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
        final String _tmpStrDownloadQuality;
        _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
        final int _tmpDownCountFromServer;
        _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
        final int _tmpDownTotalCountFromServer;
        _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
        final long _tmpDownloadFailCount;
        _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
        _result = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
      } else {
        // Null signals that no row has this exact combination.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the REMOTE row for a contentId and quality with exact comparisons, or null when there is
  // none.
  @Override
  public DownloadEntity getRemoteEntity(final String id, final String quality) {
    // The REMOTE state is written into the SQL text, so only the id and quality are bound.
    final String _sql = "SELECT * FROM download WHERE state = 'REMOTE' AND contentId = ? AND strDownloadQuality = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindString(_argIndex, quality);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
      final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
      final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
      final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
      final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
      final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
      final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
      final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
      final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
      final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
      final DownloadEntity _result;
      // The first matching row is mapped; with no ORDER BY, duplicates are resolved by scan order.
      if(_cursor.moveToFirst()) {
        final long _tmpPkId;
        _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final int _tmpIndexOrder;
        _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
        final String _tmpRemoteId;
        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpTempFilePath;
        _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
        final String _tmpCornerId;
        _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
        final String _tmpChannelTitle;
        _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final String _tmpPlayType;
        _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        final String _tmpDrmType;
        _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
        final String _tmpDrmOptionalHeader;
        _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
        final String _tmpContentName;
        _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        final String _tmpDownloadQuality;
        _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final long _tmpDownloadSize;
        _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpDownloadedDate;
        _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
        final String _tmpExpireDate;
        _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp != 0;
        final String _tmpEditMode;
        _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
        final boolean _tmpCurrentDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
        _tmpCurrentDownload = _tmp_1 != 0;
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpStrTotalSize;
        _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
        final String _tmpStrDownloadQuality;
        _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
        final int _tmpDownCountFromServer;
        _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
        final int _tmpDownTotalCountFromServer;
        _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
        final long _tmpDownloadFailCount;
        _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
        _result = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
      } else {
        // Null means no REMOTE row exists for this pair, even if a row in another state does.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the COMPLETE row for a contentId and quality with exact comparisons, or null when there
  // is none.
  @Override
  public DownloadEntity getLocalEntity(final String id, final String quality) {
    // Mirrors getRemoteEntity with COMPLETE in place of REMOTE. Together with
    // getDownloadingEntity, the three lookups cover the three groups the Flows expose.
    final String _sql = "SELECT * FROM download WHERE state = 'COMPLETE' AND contentId = ? AND strDownloadQuality = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindString(_argIndex, quality);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
      final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
      final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
      final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
      final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
      final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
      final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
      final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
      final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
      final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
      final DownloadEntity _result;
      // Only the first COMPLETE row for the pair is returned.
      if(_cursor.moveToFirst()) {
        final long _tmpPkId;
        _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final int _tmpIndexOrder;
        _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
        final String _tmpRemoteId;
        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpTempFilePath;
        _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
        final String _tmpCornerId;
        _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
        final String _tmpChannelTitle;
        _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final String _tmpPlayType;
        _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        final String _tmpDrmType;
        _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
        final String _tmpDrmOptionalHeader;
        _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
        final String _tmpContentName;
        _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        final String _tmpDownloadQuality;
        _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final long _tmpDownloadSize;
        _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpDownloadedDate;
        _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
        final String _tmpExpireDate;
        _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp != 0;
        final String _tmpEditMode;
        _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
        final boolean _tmpCurrentDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
        _tmpCurrentDownload = _tmp_1 != 0;
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpStrTotalSize;
        _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
        final String _tmpStrDownloadQuality;
        _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
        final int _tmpDownCountFromServer;
        _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
        final int _tmpDownTotalCountFromServer;
        _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
        final long _tmpDownloadFailCount;
        _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
        _result = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
      } else {
        // A row in another state for the same content and quality still gives null here.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on contentId alone. When the same content exists in several qualities or states, only
  // the first row SQLite returns is mapped, and the query has no ORDER BY to make that choice
  // stable.
  @Override
  public DownloadEntity getEntityByContentId(final String id) {
    // Neither quality nor state filters this query, so it answers whether any row exists for the
    // content id rather than which one.
    final String _sql = "SELECT * FROM download WHERE contentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
      final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
      final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
      final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
      final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
      final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
      final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
      final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
      final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
      final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
      final DownloadEntity _result;
      // The moveToFirst branch maps one row and ignores any others for this contentId.
      if(_cursor.moveToFirst()) {
        final long _tmpPkId;
        _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final int _tmpIndexOrder;
        _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
        final String _tmpRemoteId;
        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpTempFilePath;
        _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
        final String _tmpCornerId;
        _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
        final String _tmpChannelTitle;
        _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final String _tmpPlayType;
        _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        final String _tmpDrmType;
        _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
        final String _tmpDrmOptionalHeader;
        _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
        final String _tmpContentName;
        _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        final String _tmpDownloadQuality;
        _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final long _tmpDownloadSize;
        _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpDownloadedDate;
        _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
        final String _tmpExpireDate;
        _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp != 0;
        final String _tmpEditMode;
        _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
        final boolean _tmpCurrentDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
        _tmpCurrentDownload = _tmp_1 != 0;
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpStrTotalSize;
        _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
        final String _tmpStrDownloadQuality;
        _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
        final int _tmpDownCountFromServer;
        _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
        final int _tmpDownTotalCountFromServer;
        _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
        final long _tmpDownloadFailCount;
        _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
        _result = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
      } else {
        // Null means the content id appears in no row at all.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes rows whose fileName is in the list and discards the count. The lower-case in in the
  // SQL behaves the same as IN.
  @Override
  public void deleteItemByFileName(final List<String> fileNames) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Built per call like deleteItemByContentIds: two names give fileName in (?,?), and an empty
    // list matches nothing.
    _stringBuilder.append("DELETE FROM download WHERE fileName in (");
    final int _inputSize = fileNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh because its placeholder count follows the list size, so the shared-statement
    // slots above cannot hold it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Names are bound in list order starting at index 1. Each must be non-null for bindString.
    for (String _item : fileNames) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The number of rows removed is computed by SQLite but not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Finds the first row whose fileName equals the given name exactly, or null.
  @Override
  public DownloadEntity getEntityByFileName(final String fileName) {
    // Exact equality, so a name that differs only in letter case or a trailing space does not
    // match.
    final String _sql = "SELECT * FROM download WHERE fileName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, fileName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
      final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
      final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
      final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
      final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
      final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
      final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
      final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
      final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
      final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
      final DownloadEntity _result;
      // If several rows share a fileName, the first in scan order is returned.
      if(_cursor.moveToFirst()) {
        final long _tmpPkId;
        _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final int _tmpIndexOrder;
        _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
        final String _tmpRemoteId;
        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpTempFilePath;
        _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
        final String _tmpCornerId;
        _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
        final String _tmpChannelTitle;
        _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final String _tmpPlayType;
        _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        final String _tmpDrmType;
        _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
        final String _tmpDrmOptionalHeader;
        _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
        final String _tmpContentName;
        _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        final String _tmpDownloadQuality;
        _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final long _tmpDownloadSize;
        _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpDownloadedDate;
        _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
        final String _tmpExpireDate;
        _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp != 0;
        final String _tmpEditMode;
        _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
        final boolean _tmpCurrentDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
        _tmpCurrentDownload = _tmp_1 != 0;
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpStrTotalSize;
        _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
        final String _tmpStrDownloadQuality;
        _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
        final int _tmpDownCountFromServer;
        _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
        final int _tmpDownTotalCountFromServer;
        _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
        final long _tmpDownloadFailCount;
        _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
        _result = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
      } else {
        // Null means no row is stored under that file name.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One-shot form of getLiveDataByState without its ORDER BY, so the order of the returned list is
  // whatever SQLite yields and should not be relied on.
  @Override
  public List<DownloadEntity> getEntitiesByStates(final List<String> state) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder count follows the list size; three states give state IN (?,?,?), and an
    // empty list returns an empty result.
    _stringBuilder.append("SELECT * FROM download WHERE state IN (");
    final int _inputSize = state.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // _argCount equals the list size because the query has no other placeholders.
    // RoomSQLiteQuery.acquire needs it to size its binding slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each state in list order starting at 1. A repeated state does not duplicate rows,
    // since IN matches each row once.
    for (String _item : state) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // The guard comes after binding but before any database access, so misuse throws before the
    // query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pkId");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTempFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "tempFilePath");
      final int _cursorIndexOfCornerId = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerId");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfPlayType = CursorUtil.getColumnIndexOrThrow(_cursor, "playType");
      final int _cursorIndexOfDrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "drmType");
      final int _cursorIndexOfDrmOptionalHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drmOptionalHeader");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
      final int _cursorIndexOfDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadQuality");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedDate");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfEditMode = CursorUtil.getColumnIndexOrThrow(_cursor, "editMode");
      final int _cursorIndexOfCurrentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDownload");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfStrTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "strTotalSize");
      final int _cursorIndexOfStrDownloadQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "strDownloadQuality");
      final int _cursorIndexOfDownCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downCountFromServer");
      final int _cursorIndexOfDownTotalCountFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "downTotalCountFromServer");
      final int _cursorIndexOfDownloadFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFailCount");
      // Pre-sized from the cursor. An empty list of states or no matching rows gives an empty
      // list.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item_1;
        final long _tmpPkId;
        _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final int _tmpIndexOrder;
        _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
        final String _tmpRemoteId;
        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpTempFilePath;
        _tmpTempFilePath = _cursor.getString(_cursorIndexOfTempFilePath);
        final String _tmpCornerId;
        _tmpCornerId = _cursor.getString(_cursorIndexOfCornerId);
        final String _tmpChannelTitle;
        _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final String _tmpPlayType;
        _tmpPlayType = _cursor.getString(_cursorIndexOfPlayType);
        final String _tmpDrmType;
        _tmpDrmType = _cursor.getString(_cursorIndexOfDrmType);
        final String _tmpDrmOptionalHeader;
        _tmpDrmOptionalHeader = _cursor.getString(_cursorIndexOfDrmOptionalHeader);
        final String _tmpContentName;
        _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        final String _tmpDownloadQuality;
        _tmpDownloadQuality = _cursor.getString(_cursorIndexOfDownloadQuality);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final long _tmpDownloadSize;
        _tmpDownloadSize = _cursor.getLong(_cursorIndexOfDownloadSize);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpDownloadedDate;
        _tmpDownloadedDate = _cursor.getString(_cursorIndexOfDownloadedDate);
        final String _tmpExpireDate;
        _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp != 0;
        final String _tmpEditMode;
        _tmpEditMode = _cursor.getString(_cursorIndexOfEditMode);
        final boolean _tmpCurrentDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentDownload);
        _tmpCurrentDownload = _tmp_1 != 0;
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpStrTotalSize;
        _tmpStrTotalSize = _cursor.getString(_cursorIndexOfStrTotalSize);
        final String _tmpStrDownloadQuality;
        _tmpStrDownloadQuality = _cursor.getString(_cursorIndexOfStrDownloadQuality);
        final int _tmpDownCountFromServer;
        _tmpDownCountFromServer = _cursor.getInt(_cursorIndexOfDownCountFromServer);
        final int _tmpDownTotalCountFromServer;
        _tmpDownTotalCountFromServer = _cursor.getInt(_cursorIndexOfDownTotalCountFromServer);
        final long _tmpDownloadFailCount;
        _tmpDownloadFailCount = _cursor.getLong(_cursorIndexOfDownloadFailCount);
        _item_1 = new DownloadEntity(_tmpPkId,_tmpContentId,_tmpState,_tmpIndexOrder,_tmpRemoteId,_tmpFileName,_tmpFilePath,_tmpTempFilePath,_tmpCornerId,_tmpChannelTitle,_tmpDownloadUrl,_tmpPlayType,_tmpDrmType,_tmpDrmOptionalHeader,_tmpContentName,_tmpDownloadQuality,_tmpImgUrl,_tmpDownloadSize,_tmpTotalSize,_tmpDownloadedDate,_tmpExpireDate,_tmpChecked,_tmpEditMode,_tmpCurrentDownload,_tmpFilesize,_tmpStrTotalSize,_tmpStrDownloadQuality,_tmpDownCountFromServer,_tmpDownTotalCountFromServer,_tmpDownloadFailCount);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, because this one-shot query object is never run
      // again.
      _statement.release();
    }
  }
}
