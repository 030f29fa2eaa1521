/*
 * Gson model for the naverad object, holding only its schid value.
 */
package com.priterix.data.model.response.streaming

import com.google.gson.annotations.SerializedName

class ResStreamingNaverAdInfo {
    @SerializedName("schid")
    var schId: String? = null
}
