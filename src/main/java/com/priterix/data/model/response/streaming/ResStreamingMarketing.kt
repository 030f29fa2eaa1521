/*
 * Gson model for the marketing object: message and button text, each null when its key is missing.
 */
package com.priterix.data.model.response.streaming

import com.google.gson.annotations.SerializedName

class ResStreamingMarketing {
    @SerializedName("marketingmsg")
    var marketingMsg: String? = null

    @SerializedName("marketingbtn")
    var marketingBtn: String? = null
}
