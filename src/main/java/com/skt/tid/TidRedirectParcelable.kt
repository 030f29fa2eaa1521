/*
 * Parcelable carrier whose one behavior reports an invalid login URL from a TidCustomTabActivity.
 * The error is logged through TidAuthLib, then any registered customTabInterfaceResult receives an
 * APPVIEW_INVALID_LOGIN_URL event.
 */
package com.skt.tid

import android.os.Parcel
import android.os.Parcelable
import com.skt.tid.exception.TidInvalidUrlException
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.view.customtab.TidCustomTabActivity
import com.skt.tid.view.vo.WebProcessResult
import com.skt.tid.view.webview.BridgeEventType
import java.io.Serializable

class TidRedirectParcelable() : Parcelable, Serializable {
    constructor(parcel: Parcel) : this() {

    }

    fun reportInvalidLoginUrl(
        context: TidCustomTabActivity,
        throwable: Exception
    ) {
        // Falls back to a new TidAuthLib when no shared instance is set, so the logging call still
        // has a receiver.
        val authLib = TidAuthLib._tidAuthLib ?: TidAuthLib()

        // Logs the failure as a TidInvalidUrlException with code ERROR_INVALID_LOGIN_URL; a null
        // message is logged as an empty string.
        val exception = TidInvalidUrlException(throwable)
        val code = ErrorResponse.Code.ERROR_INVALID_LOGIN_URL.errorResponse
        authLib.insertErrorLog(context, exception, null, code, throwable.message ?: "")

        (TidAuthLib._tidAuthLib ?: TidAuthLib()).customTabInterfaceResult?.let {
            it.onResult(
                WebProcessResult(
                    BridgeEventType.APPVIEW_INVALID_LOGIN_URL,
                    null,
                )
            )
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = TidRedirectCreator()
    }
}
