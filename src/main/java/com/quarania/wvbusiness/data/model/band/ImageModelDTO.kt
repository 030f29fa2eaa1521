/*
 * Two JSON strings for one image variant; each is null when its key is absent.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

data class ImageModelDTO(
    @SerializedName("background")
    val background: String? = null,

    @SerializedName("text")
    val text: String? = null

)
