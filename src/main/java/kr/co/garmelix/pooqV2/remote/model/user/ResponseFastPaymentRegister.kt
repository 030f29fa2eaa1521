/*
 * Maps a registration flag, return code and message from capitalized JSON keys onto lowercase
 * properties, with defaults for any missing key.
 */
package kr.co.garmelix.pooqV2.remote.model.user

import com.google.gson.annotations.SerializedName

data class ResponseFastPaymentRegister(
    @SerializedName("IsRegister")
    var resultregister: Boolean = false,
    @SerializedName("ReturnCode")
    var resultcode: Int = 0,
    @SerializedName("ReturnMessage")
    var resultmessage: String = ""
)
