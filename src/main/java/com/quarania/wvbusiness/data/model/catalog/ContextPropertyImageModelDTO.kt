/*
 * Carries the image data of a context property as Gson reads it from JSON, with strings for single
 * images and nested banner objects for each orientation.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key absent from the JSON stays null.
 */
data class ContextPropertyImageModelDTO(
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @SerializedName("motion_thumbnail") var motionThumbnail: String? = null,
    @SerializedName("portrait") var portrait: ImageBigBannerModelDTO? = null,
    @SerializedName("landscape") var landscape: ImageBigBannerModelDTO? = null,
    @SerializedName("landscape_large") var landscapeLarge: ImageBigBannerModelDTO? = null,
    @SerializedName("main") var main: String? = null,
    @SerializedName("channel") var channel: String? = null
)
