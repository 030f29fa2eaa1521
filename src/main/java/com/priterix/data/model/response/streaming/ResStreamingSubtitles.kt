/*
 * Gson model pairing a subtitle language code with its URL; either stays null when the JSON omits
 * it.
 */
package com.priterix.data.model.response.streaming

import com.google.gson.annotations.SerializedName

class ResStreamingSubtitles {
    @SerializedName("languagecode")
    var languageCode:String? = null
    @SerializedName("url")
    var url:String? = null
}
