/*
 * Maps a web transaction result onto WebResult. A usable error code becomes an ErrorResponse;
 * anything else is reported as a map holding the result under "transaction_id".
 */
package com.skt.tid

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.extension.isValidErrorCode
import com.skt.tid.view.ITidLoginProcessResult
import com.skt.tid.view.WebResult
import com.skt.tid.view.vo.WebProcessResult

class TransactionResultHandler(val webResult: WebResult) : ITidLoginProcessResult {
    override fun onLoginResult(result: String) {

    }

    override fun onResult(result: WebProcessResult) {
        val errorCode = result.errorCode
        val errorMsg = result.errorMessage
        // UNKNOWN_RESULT and EMPTY_RESULT codes take the success branch instead of being sent as
        // errors.
        if (isValidErrorCode(errorCode) && errorCode != ErrorResponse.Code.UNKNOWN_RESULT.code.toString() && errorCode != ErrorResponse.Code.EMPTY_RESULT.code.toString()) {
            webResult.onResponse(null, ErrorResponse(errorCode, errorMsg))
        } else {
            val map = HashMap<String, String>()
            // A null result becomes the text "null" through toString().
            map["transaction_id"] = result.result.toString()
            webResult.onResponse(map, null)
        }
    }
}
