/*
 * Fetches token-client data for the activity's clientId with a GET and routes the reply to a
 * ChannelDataCallback for that activity.
 */
package com.skt.tid.view

import com.skt.tid.TidAuthLib

internal class ConsumerTokenRequest(
    private val activity: TidLoginConfirmActivity
) {
    fun request() {
        TidAuthLib.getInstance(activity).requestGet(
            path = "/oidc/v20/token/clients",
            queries = mapOf("consumer_client_id" to activity.clientId),
            callback = ChannelDataCallback(activity)
        )
    }
}
