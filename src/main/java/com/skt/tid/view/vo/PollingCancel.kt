/*
 * Request body for cancelling a polling transaction, written by Gson under the keys transaction_id
 * and client_id.
 */
package com.skt.tid.view.vo

import com.google.gson.annotations.SerializedName

data class PollingCancel(
    @SerializedName("transaction_id")
    private val transactionId: String,
    @SerializedName("client_id")
    private val clientId: String
)
