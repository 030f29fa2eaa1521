/*
 * Empties the three legacy token tables once, guarded by a migration flag kept in preferences, on
 * a coroutine launched in the given scope. It takes the handler monitor and then
 * DatabaseHandler.lock, the same order queryToken uses.
 */
package com.skt.tid.oidc1.repository

import android.util.Log
import com.skt.tid.utils.PreferenceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 이전 토큰 테이블을 비우는 마이그레이션을 실행하기 위한 클래스
internal class MigrationLauncher(
    private val scope: CoroutineScope,
    private val handler: DatabaseHandler
) {
    fun start() = scope.launch {
        synchronized(handler) {
            if (!PreferenceUtil.getInstance().isMigrated) {
                val tables = listOf("AccessTokenTank", "LocalTokenTank", "TokenTank")
                var deleted = 0
                synchronized(DatabaseHandler.lock) {
                    try {
                        DatabaseHandler.mDB =
                            DatabaseHelper(handler, handler.mContext).writableDatabase
                        for (table in tables) {
                            try {
                                // A failing table is logged and skipped, so the remaining tables
                                // are still cleared. The deleted variable sums the rows removed,
                                // and the log shows true if any row was removed.
                                deleted += DatabaseHandler.mDB.delete(table, null, null)
                            } catch (e: Exception) {
                                Log.e(DatabaseHandler.TAG, e.message.toString())
                            }
                        }
                        DatabaseHandler.mDB.close()
                    } catch (e: Exception) {
                        Log.e(DatabaseHandler.TAG, e.message.toString())
                    }
                }
                // The flag is set even if opening the database failed, so the deletion is not
                // retried.
                PreferenceUtil.getInstance().setMigrated()
                Log.d(DatabaseHandler.TAG, "deleteAccessToken():" + (deleted > 0))
            }
        }
    }
}
