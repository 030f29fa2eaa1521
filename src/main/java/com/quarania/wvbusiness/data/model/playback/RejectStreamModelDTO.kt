/*
 * Gson fills both exit fields from either key spelling, with or without underscore; missing keys
 * leave null.
 */
package com.quarania.wvbusiness.data.model.playback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RejectStreamModelDTO(
    @Expose @SerializedName(value = "exitmsg", alternate = ["exit_msg"]) val exitMessage: String? = null,
    @Expose @SerializedName(value = "exitbtn", alternate = ["exit_btn"]) val exitBtn: String? = null,
)
