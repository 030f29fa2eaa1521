/*
 * Supplies the cipher for the token tables and a shared lookup that reads a user's token row into
 * a SortKey. The companion holds one static SQLiteDatabase handle and a lock object. The fetchers
 * and the migration in this package reopen that handle through DatabaseHelper, use it and close it
 * inside synchronized(lock), so it is only meaningful within that block. Callers that also lock on
 * the handler take its monitor first and the lock second.
 */
package com.skt.tid.oidc1.repository

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.skt.tid.oidc1.common.Aes256Cipher
import com.skt.tid.oidc1.common.SortKey
import java.security.NoSuchAlgorithmException

internal class DatabaseHandler(val mContext: Context) {

    /**
     * Builds an AES-256 cipher from the key provided for this context. Only a
     * NoSuchAlgorithmException becomes a null return; other exceptions reach the caller.
     */
    fun getCipher(): Aes256Cipher? {
        try {
            return Aes256Cipher(SecretKeyProvider.getSecretKey(mContext))
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, e.message.toString())
        }
        return null
    }

    companion object {
        internal const val TAG = "DatabaseHandler"

        /**
         * Hold this lock for the whole open-use-close sequence on mDB.
         */
        internal val lock = Any()
        /**
         * The handle is reassigned on every operation and is only meaningful between the open and
         * close done under lock.
         */
        internal lateinit var mDB: SQLiteDatabase

        /**
         * 지정한 테이블에서 userId 의 토큰을 생성일 순으로 조회해 첫 번째 항목을 구한다.
         */
        internal fun queryToken(
            handler: DatabaseHandler,
            userId: String,
            table: String
        ): SortKey? {
            synchronized(handler) {
                // Synchronizing on the handler serializes lookups that share it. A missing cipher
                // ends the lookup with null before the database is touched.
                val cipher = handler.getCipher() ?: return null
                var sortKey: SortKey? = null
                synchronized(DatabaseHandler.lock) {
                    try {
                        DatabaseHandler.mDB =
                            DatabaseHelper(handler, handler.mContext).writableDatabase
                        try {
                            val columns = arrayOf(
                                "userID",
                                "sessionID",
                                "token",
                                "realYn",
                                "ssoMdnId",
                                "mdnVerifiedYn",
                                "emailVerifiedYn",
                                "createDate"
                            )
                            // Rows are ordered by createDate ascending, so moveToFirst lands on
                            // the smallest value. For example, createDate strings "20" and "35"
                            // yield the row with "20".
                            val cursor = DatabaseHandler.mDB.query(
                                table,
                                columns,
                                "userID=?",
                                arrayOf(cipher.encrypt(userId.trim() { it <= ' ' })),
                                null,
                                null,
                                "createDate"
                            )
                            try {
                            if (cursor.moveToFirst()) {
                                // Only label and sortKey are filled from this row. Any exception
                                // while reading the row is caught below, and the result stays
                                // null.
                                val key = SortKey()
                                cipher.decrypt(cursor.getString(cursor.getColumnIndex("userID")))
                                cipher.decrypt(cursor.getString(cursor.getColumnIndex("sessionID")))
                                key.label =
                                    cipher.decrypt(
                                        cursor.getString(
                                            cursor.getColumnIndex(
                                                "token"
                                            )
                                        )
                                    ) ?: ""
                                // realYn 값이 없으면 조회를 중단한다
                                val realYn: String = cursor.getString(cursor.getColumnIndex("realYn"))
                                cipher.decrypt(cursor.getString(cursor.getColumnIndex("ssoMdnId")))
                                cursor.getString(cursor.getColumnIndex("mdnVerifiedYn"))
                                cursor.getString(cursor.getColumnIndex("emailVerifiedYn"))
                                // The result is set only after every read above succeeds, so a
                                // partly read row is never returned.
                                key.sortKey = cursor.getString(cursor.getColumnIndex("createDate"))
                                sortKey = key
                            }
                            } finally {
                                cursor.close()
                            }
                        } catch (e: Exception) {
                            Log.e(DatabaseHandler.TAG, e.message.toString())
                        }
                        // The handle is closed even when the query threw, because the inner catch
                        // absorbs that error.
                        DatabaseHandler.mDB.close()
                    } catch (e: Exception) {
                        Log.e(DatabaseHandler.TAG, e.message.toString())
                    }
                }
                return sortKey
            }
        }
    }
}
