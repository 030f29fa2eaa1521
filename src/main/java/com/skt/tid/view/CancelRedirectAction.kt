/*
 * Callable action that sends the user back to the caller's redirect URI. It opens the URI through
 * openUrl with the error appended as error, error_description and error_code query parameters.
 * With a null redirect URI it does nothing.
 */
package com.skt.tid.view

import android.net.Uri
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.extension.ActivityExtensions

class CancelRedirectAction(
    private val activity: TidLoginConfirmActivity,
    private val redirectUri: String?,
    private val error: ErrorResponse
) : () -> Unit {
    override operator fun invoke() {
        val uri = redirectUri ?: return
        ActivityExtensions.openUrl(
            activity,
            Uri.parse(uri).buildUpon()
                .appendQueryParameter("error", error.errorCode.toString())
                .appendQueryParameter("error_description", error.errorMessage.toString())
                .appendQueryParameter("error_code", error.errorCode.toString())
                .build().toString(),
            null,
            false
        )
    }
}
