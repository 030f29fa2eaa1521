/*
 * Reads one user's stored access token from the encrypted AccessTokenTank table and returns it as
 * a TokenInfo, or null when nothing is found or a step fails. The work runs through async in the
 * supplied scope, and the caller suspends until it finishes. The shared static database handle is
 * opened, queried and closed while DatabaseHandler.lock is held, so it does not overlap other
 * repository work on that handle.
 */
package com.skt.tid.oidc1.repository

import android.util.Log
import com.skt.tid.network.response.TokenInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// 액세스토큰을 fetch 하기 위한 클래스
internal class AccessTokenFetcher(
    private val scope: CoroutineScope,
    private val handler: DatabaseHandler,
    private val userId: String
) {
    suspend fun fetch() = scope.async {
        // Without a cipher the query is skipped and the result stays null.
        val cipher = handler.getCipher()
        var token: TokenInfo? = null
        synchronized(DatabaseHandler.lock) {
            try {
                DatabaseHandler.mDB =
                    DatabaseHelper(handler, handler.mContext).writableDatabase
                try {
                    if (cipher != null) {
                        // The user ID is stored encrypted, so the ID is trimmed, encrypted and
                        // then matched against the column. The limit of "1" fetches at most one
                        // row.
                        val cursor = DatabaseHandler.mDB.query(
                            "AccessTokenTank",
                            arrayOf("accessToken", "createDate"),
                            "userID" + "=?",
                            arrayOf(cipher.encrypt(userId.trim() { it <= ' ' })),
                            null, null, null,
                            "1"
                        )
                        try {
                        if (cursor.moveToFirst()) {
                            token = TokenInfo(
                                cipher.decrypt(
                                    cursor.getString(cursor.getColumnIndex("accessToken"))
                                ) ?: "",
                                null, null, null,
                                createDate = cursor.getString(cursor.getColumnIndex("createDate"))
                            )
                        }
                        } finally {
                            cursor.close()
                        }
                    }
                } catch (e: Exception) {
                    Log.e(DatabaseHandler.TAG, e.message.toString())
                }
                // This runs even when the query failed, because the inner catch handles that
                // error.
                DatabaseHandler.mDB.close()
            } catch (e: Exception) {
                Log.e(DatabaseHandler.TAG, e.message.toString())
            }
        }
        token
    }.await()
}
