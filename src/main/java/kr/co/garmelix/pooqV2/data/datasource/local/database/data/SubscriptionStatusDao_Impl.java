/*
 * Implements the subscription DAO on a Room database. Each write method runs inside its own
 * transaction. Inserts go through one insertion adapter whose INSERT OR REPLACE binds a key of 0
 * as NULL. Deletes borrow a shared prepared statement, bind it, execute it and hand it back. Every
 * read runs a SELECT over subscriptions and converts cursor rows through the one readAll helper.
 * getAll wraps that read in LiveData, which queries again when Room's invalidation tracker reports
 * a change to the table, and upsert runs the interface's DefaultImpls body against this instance.
 */
package kr.co.garmelix.pooqV2.data.datasource.local.database.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written by hand in the shape of the Room-generated DownloadEntityDao_Impl beside it, for the
 * `subscriptions` table of SubscriptionStatusEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionStatusDao_Impl implements SubscriptionStatusDao {
  // Database that every statement, cursor and transaction in this DAO runs on.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE statement so that single and list inserts share it.
  private final EntityInsertionAdapter<SubscriptionStatusEntity> __insertionAdapterOfSubscriptionStatusEntity;

  // Shared DELETE-by-key statement that is acquired and released around each call rather than
  // built anew.
  private final SharedSQLiteStatement __preparedStmtOfDeleteConsumedPurchaseById;

  // Shared DELETE-by-token statement, reused the same way as the by-key one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteConsumedPurchaseByToken;

  // Shared statement that empties the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds one adapter and three shared statements over the given database; each supplies its SQL
  // through createQuery.
  public SubscriptionStatusDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriptionStatusEntity = new EntityInsertionAdapter<SubscriptionStatusEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that collides on a key overwrite the old row instead of failing,
        // and nullif(?, 0) writes a primary key of 0 as NULL while any other value is stored as
        // given.
        return "INSERT OR REPLACE INTO `subscriptions` (`primaryKey`,`isServerVerify`,`serverProductType`,`webProductType`,`googleProductType`,`sku`,`purchaseToken`,`topuppgtempid`,`purchaseState`,`title`,`originalPrice`,`priceCurrencyCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers must follow the column list of the INSERT exactly, from 1 (primaryKey)
      // to 12 (priceCurrencyCode), or values land in the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SubscriptionStatusEntity value) {
        stmt.bindLong(1, value.getPrimaryKey());
        // The boolean is stored as 1 or 0, which readAll turns back with a test for non-zero.
        stmt.bindLong(2, value.isServerVerify() ? 1 : 0);
        // The three product-type columns are bound directly with bindString, not through
        // bindNullable, so they are expected to be non-null.
        stmt.bindString(3, value.getServerProductType());
        stmt.bindString(4, value.getWebProductType());
        stmt.bindString(5, value.getGoogleProductType());
        // Optional text columns go through bindNullable so that a null field becomes SQL NULL.
        bindNullable(stmt, 6, value.getSku());
        bindNullable(stmt, 7, value.getPurchaseToken());
        bindNullable(stmt, 8, value.getTopuppgtempid());
        // purchaseState is stored as a plain integer.
        stmt.bindLong(9, value.getPurchaseState());
        bindNullable(stmt, 10, value.getTitle());
        bindNullable(stmt, 11, value.getOriginalPrice());
        bindNullable(stmt, 12, value.getPriceCurrencyCode());
      }
    };
    this.__preparedStmtOfDeleteConsumedPurchaseById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM subscriptions WHERE primaryKey = ?";
      }
    };
    this.__preparedStmtOfDeleteConsumedPurchaseByToken = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM subscriptions WHERE purchaseToken = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM subscriptions";
      }
    };
  }

  // Lets one call bind an optional string, writing SQL NULL for a null value and text otherwise.
  private static void bindNullable(final SupportSQLiteStatement stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Reports no type converters, since every column maps directly to an int, a boolean stored as an
  // integer, or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SubscriptionStatusEntity sub) {
    // The insert is committed only when setTransactionSuccessful is reached, so an exception from
    // the adapter makes endTransaction roll it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscriptionStatusEntity.insert(sub);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SubscriptionStatusEntity> subs) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so either every row is written or, when one insert
    // throws, none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscriptionStatusEntity.insert(subs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default upsert body inside one transaction.
  @Override
  public void upsert(final SubscriptionStatusEntity sub) {
    __db.beginTransaction();
    try {
      // Passing this DAO as the receiver means the DAO calls that the default body makes join this
      // outer transaction, and any exception rolls all of them back together.
      SubscriptionStatusDao.DefaultImpls.upsert(SubscriptionStatusDao_Impl.this, sub);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteConsumedPurchaseById(final int primaryKey) {
    __db.assertNotSuspendingTransaction();
    // The key is bound before the transaction starts, and the outer finally returns the statement
    // to its pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConsumedPurchaseById.acquire();
    _stmt.bindLong(1, primaryKey);
    try {
      __db.beginTransaction();
      try {
        // A key with no matching row deletes nothing and raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteConsumedPurchaseById.release(_stmt);
    }
  }

  @Override
  public void deleteConsumedPurchaseByToken(final String token) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConsumedPurchaseByToken.acquire();
    // Matching uses SQL =, so rows whose purchaseToken is NULL are never deleted by this call.
    _stmt.bindString(1, token);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteConsumedPurchaseByToken.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No argument is bound because the statement has no placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SubscriptionStatusEntity>> getAll() {
    // The same query object is reused on every recomputation of the LiveData, so it is not
    // released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions", 0);
    // Passing only subscriptions as the watched table means writes made through any method of this
    // DAO trigger a fresh query while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"subscriptions"}, false, new Callable<List<SubscriptionStatusEntity>>() {
      @Override
      @Nullable
      public List<SubscriptionStatusEntity> call() throws Exception {
        // Each recomputation opens a new cursor and closes it after the rows are read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is released only here, once the callable itself is no longer
        // referenced.
        _statement.release();
      }
    });
  }

  @Override
  public List<SubscriptionStatusEntity> getAllEntities() {
    // Returns a one-off snapshot that is not kept up to date, unlike getAll.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      // The cursor and the pooled query are both released whether reading succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row for the sku, or null when there is none.
  @Override
  public SubscriptionStatusEntity getEntity(final String sku) {
    // The query has exactly one placeholder, which is bound with the sku on the next line.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions WHERE sku = ?", 1);
    _statement.bindString(1, sku);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SubscriptionStatusEntity> _rows = readAll(_cursor);
      // When several rows share the sku, the first row the cursor yields is returned and the rest
      // are dropped.
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Resolves each column index by name once, so the column order of SELECT * does not matter.
  // getColumnIndexOrThrow throws if the table lacks any of the twelve columns.
  private static List<SubscriptionStatusEntity> readAll(final Cursor _cursor) {
    final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
    final int _cursorIndexOfIsServerVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "isServerVerify");
    final int _cursorIndexOfServerProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverProductType");
    final int _cursorIndexOfWebProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "webProductType");
    final int _cursorIndexOfGoogleProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "googleProductType");
    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
    final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
    final int _cursorIndexOfTopuppgtempid = CursorUtil.getColumnIndexOrThrow(_cursor, "topuppgtempid");
    final int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseState");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
    final int _cursorIndexOfPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCurrencyCode");
    // The list is sized from the cursor's row count, and an empty cursor yields an empty list,
    // never null.
    final List<SubscriptionStatusEntity> _result = new ArrayList<SubscriptionStatusEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // Each nullable column is checked with isNull first, so, for example, a row with
      // isServerVerify 1 and a NULL sku becomes an entity with true and a null sku.
      _result.add(new SubscriptionStatusEntity(
          _cursor.getInt(_cursorIndexOfPrimaryKey),
          _cursor.getInt(_cursorIndexOfIsServerVerify) != 0,
          _cursor.getString(_cursorIndexOfServerProductType),
          _cursor.getString(_cursorIndexOfWebProductType),
          _cursor.getString(_cursorIndexOfGoogleProductType),
          _cursor.isNull(_cursorIndexOfSku) ? null : _cursor.getString(_cursorIndexOfSku),
          _cursor.isNull(_cursorIndexOfPurchaseToken) ? null : _cursor.getString(_cursorIndexOfPurchaseToken),
          _cursor.isNull(_cursorIndexOfTopuppgtempid) ? null : _cursor.getString(_cursorIndexOfTopuppgtempid),
          _cursor.getInt(_cursorIndexOfPurchaseState),
          _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
          _cursor.isNull(_cursorIndexOfOriginalPrice) ? null : _cursor.getString(_cursorIndexOfOriginalPrice),
          _cursor.isNull(_cursorIndexOfPriceCurrencyCode) ? null : _cursor.getString(_cursorIndexOfPriceCurrencyCode)));
    }
    return _result;
  }
}
