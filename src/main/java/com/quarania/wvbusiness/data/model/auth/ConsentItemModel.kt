/*
 * Gson model of one consent: whether it was agreed, plus the agreed_at string.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class ConsentItemModel(
    @SerializedName("agreed") val isAgreed: Boolean?,
    @SerializedName("agreed_at") val agreedAt: String?
)
