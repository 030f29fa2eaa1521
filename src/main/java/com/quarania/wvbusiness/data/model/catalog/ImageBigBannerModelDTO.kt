/*
 * Gson-mapped pair of image strings for a big banner, a background and a layer, both null when
 * absent.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class ImageBigBannerModelDTO(
    @SerializedName("background")
    var background: String? = null,

    @SerializedName("layer")
    var layer: String? = null
)
