/*
 * Turns the resource request outcome into a web view launch or a failure report. On success it
 * registers the web result as the app-to-web callback and opens the location from the response map
 * with the stored access token. On error it logs the error and sends the failure to the same web
 * result.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.constants.LoginType
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.Debug
import com.skt.tid.view.ResourceResult
import com.skt.tid.view.WebResult

internal class ResourceWebResultCallback(
    private val lib: TidAuthLib,
    private val webResult: WebResult,
    private val context: Context,
    private val accessToken: String
) : ResourceResult {

    /**
     * Failures reuse the error path of onResponse by passing a null map.
     */
    override fun onFailure(error: ErrorResponse) {
        onResponse(null, error)
    }

    override fun onResponse(map: Map<String, Any?>?, response: ErrorResponse?) {
        if (response == null) {
            Debug.d("success : $map")
            // If the map has no location entry, nothing further is called.
            map?.get("location")?.also {
                lib.setPresentWebViewResultCallback(LoginType.APP_TO_WEB, webResult)
                lib.loadTidWebView(context, it.toString(), accessToken)
            }
        } else {
            Debug.d("Error Code : ${response.errorCode}\n" + "Error Message : ${response.errorMessage}".trimMargin())
            lib.sendFailResult(response, webResult)
        }
    }
}
