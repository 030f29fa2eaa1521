package com.skt.tid.view

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.extension.ActivityExtensions

class CancelRedirectAction(
    private val activity: TidLoginConfirmActivity,
    private val redirectUri: String?,
    private val error: ErrorResponse
) : () -> Unit {
    override operator fun invoke() {
        ActivityExtensions.openUrl(
            activity,
            redirectUri + "?error=" + error.errorCode + "&error_description=" + error.errorMessage + "&error_code=" + error.errorCode,
            null,
            false
        )
    }
}
