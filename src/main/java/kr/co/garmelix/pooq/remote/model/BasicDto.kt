/*
 * Gson maps the JSON keys resultcode and resultmessage onto these two string fields.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class BasicDto(
    @SerializedName("resultcode")
    val resultCode: String,
    @SerializedName("resultmessage")
    val resultMessage: String
)
