/*
 * Gson model for a streaming response's bookmarkextra object; an absent key leaves its field null.
 */
package com.priterix.data.model.response.streaming

import com.google.gson.annotations.SerializedName

class ResStreamingBookmarkextra {
    @SerializedName("product")
    var product: String? = null

    @SerializedName("origin")
    var origin: String? = null

    @SerializedName("pca")
    var pca: String? = null
}
