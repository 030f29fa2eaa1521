/*
 * Looks up a user's stored token in LocalTokenTank and, only when that yields null, in TokenTank.
 * It runs on the given scope and returns the SortKey or null.
 */
package com.skt.tid.oidc1.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// 저장된 토큰을 fetch 하기 위한 클래스
internal class TokenLookupFetcher(
    private val scope: CoroutineScope,
    private val handler: DatabaseHandler,
    private val userId: String
) {
    suspend fun fetch() = scope.async {
        DatabaseHandler.queryToken(handler, userId, "LocalTokenTank")
            ?: DatabaseHandler.queryToken(handler, userId, "TokenTank")
    }.await()
}
