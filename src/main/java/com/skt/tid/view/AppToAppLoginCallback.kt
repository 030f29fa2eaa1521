/*
 * Handles the result of the app-to-app login call. An error opens an error dialog whose confirm
 * button redirects back with error parameters. A success reads the "location" entry and either
 * loads it in the library's web view, when it starts with "https", or passes it to openUrl. Then
 * it closes the confirm screen.
 */
package com.skt.tid.view

import com.skt.tid.TidAuthLib
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.Debug
import com.skt.tid.utils.extension.ActivityExtensions

class AppToAppLoginCallback(
    private val activity: TidLoginConfirmActivity,
    private val redirectUri: String?
) : ResourceResult {
    override fun onResponse(resultMap: Map<String, Any?>?, error: ErrorResponse?) {
        if (error != null) {
            onFailure(error)
            return
        }
        // A null result map or a missing "location" entry does nothing, so the activity stays open
        // with its buttons disabled.
        resultMap?.let { map ->
            map["location"]?.let {
                if (it.toString().startsWith("https")) {
                    TidAuthLib.getInstance(activity)
                        .loadWebView(
                            activity,
                            it.toString(),
                            LogLoginResultCallback()
                        )
                } else {
                    ActivityExtensions.openUrl(
                        activity,
                        it.toString(),
                        null,
                        false
                    )
                }
                // Runs after either branch, so the confirm screen never stays behind the opened
                // page.
                activity.finish()
            }
        }
    }

    override fun onFailure(error: ErrorResponse) {
        Debug.d("Fail to call API (errorCode=${error.errorCode}, errorMessage=${error.errorMessage})")
        activity.showErrorDialog(
            "${error.errorMessage} (${error.errorCode})",
            CancelRedirectAction(activity, redirectUri, error)
        )
    }
}
