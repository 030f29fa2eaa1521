/*
 * Handles the result of the confirm or cancel request. A cancel always closes the activity,
 * whatever the error. A confirm with an error shows a dialog, and a successful confirm switches to
 * the login-complete view.
 */
package com.skt.tid.view

import com.skt.tid.network.response.ErrorResponse

class ConfirmResultCallback(private val confirmed: Boolean, val activity: TidLoginConfirmActivity) :
    ResourceResult {
    override fun onResponse(result: Map<String, Any?>?, error: ErrorResponse?) {
        if (confirmed && error != null) {
            onFailure(error)
        } else if (confirmed) {
            TidLoginConfirmActivity.showLoginComplete(activity)
        } else {
            activity.finish()
        }
    }

    override fun onFailure(error: ErrorResponse) {
        activity.showErrorDialog("${error.errorMessage} (${error.errorCode})", null)
    }
}
