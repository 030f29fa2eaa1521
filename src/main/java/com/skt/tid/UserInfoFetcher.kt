/*
 * Fetches the user's profile. It reads the stored token and fails with NO_TOKEN if none is found.
 * Otherwise it asks the repository for user info and reports either a TidUserInfo map or an error.
 * Each path calls resultCallback exactly once.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.model.BlockstoreFetchBlock
import com.skt.tid.model.BlockstoreHelper
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TidUserInfo
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.view.UserInfoResult
import kotlinx.coroutines.coroutineScope

suspend fun fetchUserInfo(
    context: Context,
    resultCallback: UserInfoResult,
    tidAuthLib: TidAuthLib,
    usrListener: AuthCallback
) {
    val blockstoreHelper = BlockstoreHelper(context)
    val tokenInfo: TokenInfo? = coroutineScope(BlockstoreFetchBlock(blockstoreHelper))
    if (tokenInfo == null) {
        resultCallback.onFailure(ErrorResponse.Code.NO_TOKEN.errorResponse)
    } else {
        val authResult = AuthRepository().requestUserInfo(
            context,
            tidAuthLib.clientId,
            tokenInfo,
            usrListener
        )
        val sendResult = EmptyResultFailure(resultCallback)
        if (authResult.isSuccess()) {
            // Null-valued entries are dropped: a userInfo of {name=A, email=null} becomes
            // {name=A}. A missing tokenInfo or userInfo leaves map null.
            val map = authResult.tokenInfo?.let {
                it.userInfo?.mapNotNull { entry ->
                    entry.value?.let { value ->
                        Pair(entry.key, value)
                    }
                }?.toMap()
            }
            // An empty or all-null map counts as an empty result and reports ERROR_EMPTY_RESULT
            // rather than an empty TidUserInfo.
            if(map.isNullOrEmpty()) {
                sendResult()
            } else {
                resultCallback.onResponse(TidUserInfo(map))
            }
        } else {
            // A failed result with no errorResponse still reaches the callback, as
            // ERROR_EMPTY_RESULT.
            authResult.errorResponse?.let {
                resultCallback.onFailure(it)
            } ?: run {
                sendResult()
            }
        }
    }
}
