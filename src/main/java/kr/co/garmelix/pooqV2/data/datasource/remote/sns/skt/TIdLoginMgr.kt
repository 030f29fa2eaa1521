/*
 * Drives the T ID auth library through its TidAuthLib singleton: initSDK sets it up with logging
 * on, login reports to the given listener as success with the ID token, cancel, or failure, and
 * logout only logs errors.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.sns.skt

import android.content.Context

import com.skt.tid.TidAuthLib
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TidAuthInfo
import com.skt.tid.view.AuthInfoResult
import com.skt.tid.view.AuthLogoutResult

import kr.co.garmelix.pooqV2.data.datasource.remote.sns.OnLogInServiceListener
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.SnsLoginHelper

class TIdLoginMgr {

    companion object {
        private const val TID_CLIENT_ID = "YOUR_TID_CLIENT_ID"
    }

    /**
     * Writes the SDK-reported hash key to the verbose log.
     */
    private fun getHashKey(context: Context) {
        Logger.verbose(TidAuthLib.getInstance(context).getHashKey())
    }

    private fun setEnableLog(context: Context, isEnableLog: Boolean) {
        TidAuthLib.getInstance(context).setEnableLog(isEnableLog)
    }

    private fun setRequestTimeout(context: Context, seconds: Float) {
        TidAuthLib.getInstance(context).setRequestTimeout(seconds)
    }

    private fun setServer(context: Context, server: AuthRepository.SERVER) {
        TidAuthLib.getInstance(context).setServer(server)
    }

    fun initSDK(context: Context) {
        // Passes the application context whatever context the caller gives.
        TidAuthLib.initSDK(context.applicationContext, TID_CLIENT_ID)    // SDK초기화
        setEnableLog(context, true)     // SDK Log설정
    }

    fun login(context: Context, onLogInServiceListener: OnLogInServiceListener) {
        // The listener is captured by this callback object rather than stored on the manager, so
        // each login call reports to its own listener.
        TidAuthLib.getInstance(context).login(authInfoResult = object : AuthInfoResult {

            override fun onResponse(authInfo: TidAuthInfo) {
                Logger.verbose("expiresIn:${authInfo.expiresIn}")
                Logger.verbose("sub:${authInfo.sub}")

                // Hands over the idToken, not an access token, tagged as TID; expiresIn and sub
                // are only logged.
                onLogInServiceListener.onSuccess(SnsLoginHelper.SnsType.TID, authInfo.idToken)
            }

            override fun onFailure(error: ErrorResponse) {
                Logger.verbose("Error Code:" + error.errorCode + " | Error Message:" + error.errorMessage)

                // The error code is a string; only 1500 maps to onCancel, and every other code,
                // including unknown ones, goes to onFailed with the SDK message.
                when (error.errorCode) {
                    "1500" -> {
                        // 사용자 취소
                        onLogInServiceListener.onCancel()
                    }

                    else -> {
                        onLogInServiceListener.onFailed(error.errorMessage)
                    }
                }
            }
        })
    }

    fun logout(context: Context) {
        TidAuthLib.getInstance(context).logout(object : AuthLogoutResult {
            // Logout errors are only logged; a null error logs nothing, and the caller gets no
            // result either way.
            override fun onResponse(error: ErrorResponse?) {
                if (error != null) {
                    Logger.verbose("Error Code:" + error.errorCode + " | Error Message:" + error.errorMessage)
                }
            }
        })
    }

}
