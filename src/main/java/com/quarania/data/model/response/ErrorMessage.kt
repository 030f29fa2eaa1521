/*
 * Holds an error reply's result code, which may be any JSON type, and its message.
 */
package com.quarania.data.model.response

import com.google.gson.annotations.SerializedName

data class ErrorMessage (
    @SerializedName("resultcode")
    val resultCode : Any?,
    @SerializedName("resultmessage")
    val resultMessage : String?,
){
    fun getErrorCode() : Int {
        try {
            // Numbers are truncated, so 404.0 gives 404. Text is parsed, and null or non-integer
            // text throws, which yields 417.
            return (resultCode as? Number)?.toInt() ?: Integer.parseInt(resultCode?.toString())
        } catch (e : Exception) {
            return 417
        }
    }


}
