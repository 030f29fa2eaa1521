/*
 * Turns a token-refresh result into a javascript: URL that calls
 * tidSDK.closeTask('refreshAccessToken', json) in the web view. Success passes access_token, while
 * failure passes error and error_description.
 */
package com.skt.tid.view.custom

import com.google.gson.GsonBuilder
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.Debug
import com.skt.tid.view.WebResult

internal class RefreshTokenCallback(
    private val webView: TidAuthWebView
) : WebResult {
    override fun onFailure(error: ErrorResponse) {
        onResponse(null, error)
    }

    override fun onResponse(token: Map<String, String?>?, errorResponse: ErrorResponse?) {
        val jsonData = HashMap<String, String>()

        if (errorResponse == null) {
            // A missing token or key yields the text "null", since toString on null gives that.
            jsonData["access_token"] = token?.get("access_token").toString()
        } else {
            jsonData["error"] = errorResponse.errorCode.toString()
            jsonData["error_description"] = errorResponse.errorMessage.toString()
        }

        val builder = StringBuilder()
        builder.append(PREFIX).append(METHOD_NAME).append(PARAM_START)

        var jsonString: String? = null

        try {
            // HTML escaping is off, so characters such as = and & stay literal in the JSON.
            val gson = GsonBuilder().disableHtmlEscaping().create()
            jsonString = gson.toJson(jsonData)
        } catch (e: Exception) {
            Debug.d(e.message)
        }

        // Example: token abc gives javascript:tidSDK.closeTask('refreshAccessToken',
        // {"access_token":"abc"});. If Gson throws, the argument becomes null.
        builder.append(jsonString).append(PARAM_END)

        webView.load(builder.toString())
    }

    companion object {
        private val PREFIX = "javascript:"
        private val METHOD_NAME = "tidSDK.closeTask('refreshAccessToken', "
        private val PARAM_START = ""
        private val PARAM_END = ");"
    }
}
