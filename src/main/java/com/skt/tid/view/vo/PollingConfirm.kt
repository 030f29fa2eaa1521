/*
 * Request body that confirms a polling transaction, written by Gson as transaction_id and status,
 * with status defaulting to READY.
 */
package com.skt.tid.view.vo

import com.google.gson.annotations.SerializedName

data class PollingConfirm(
    @SerializedName("transaction_id")
    private val transactionId: String,
    @SerializedName("status")
    private val status: String = "READY"
)
