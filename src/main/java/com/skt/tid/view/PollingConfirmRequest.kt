/*
 * Sends the user's answer to a polling login. The confirm flag picks both the path and the body,
 * and the server reply goes to the given ResourceResult.
 */
package com.skt.tid.view

import com.google.gson.Gson
import com.skt.tid.TidAuthLib
import com.skt.tid.view.vo.PollingCancel
import com.skt.tid.view.vo.PollingConfirm

internal class PollingConfirmRequest(
    private val confirm: Boolean,
    private val activity: TidLoginConfirmActivity,
    private val result: ResourceResult
) {
    fun request() {
        val url = if (confirm) "/oidc/v20/polling/confirm" else "/oidc/v20/polling/cancel"
        // Confirm sends only the transactionId, while cancel also sends the clientId. The chosen
        // object is serialized to JSON by Gson.
        val data = if (confirm) {
            PollingConfirm(activity.transactionId)
        } else {
            PollingCancel(activity.transactionId, activity.clientId)
        }
        val dataStr = Gson().run { this.toJson(data) }

        TidAuthLib.getInstance(activity).requestPost(url, null, dataStr, result)
    }
}
