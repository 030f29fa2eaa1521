/*
 * Carries five nullable text values that Gson maps from lowercase JSON keys: one preview button
 * and message pair, and one exit title, message and button set.
 */
package com.quarania.wvbusiness.data.model.playback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PreviewStreamModelDTO(
    @SerializedName("previewbtn")
    @Expose
    val previewBtn: String?,
    @SerializedName("previewmsg")
    @Expose
    val previewMsg: String?,
    @SerializedName("exittitle")
    @Expose
    val exitTitle: String?,
    @SerializedName("exitmsg")
    @Expose
    val exitMessage: String?,
    @SerializedName("exitbtn")
    @Expose
    val exitBtn: String?
)
