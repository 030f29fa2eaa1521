/*
 * Holds the fast-payment registration reply: a registered flag, a return code and a message,
 * defaulting to false, 0 and empty when a key is absent.
 */
package kr.co.garmelix.pooqV2.data.model.user

import com.google.gson.annotations.SerializedName

data class ResponseFastPaymentRegister(
        @SerializedName("IsRegister")
        var resultregister: Boolean = false,

        @SerializedName("ReturnCode")
        var resultcode: Int = 0,

        @SerializedName("ReturnMessage")
        var resultmessage: String = ""
)
