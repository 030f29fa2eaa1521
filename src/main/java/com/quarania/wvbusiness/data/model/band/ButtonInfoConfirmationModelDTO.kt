/*
 * Maps a confirmation block's JSON onto nullable strings. SerializedName turns snake_case keys
 * such as bg_url into camelCase properties.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null; use and priority stay unparsed strings.
 */
data class ButtonInfoConfirmationModelDTO(
    @SerializedName("use")
    val use: String? = null,

    @SerializedName("priority")
    val priority: String? = null,

    @SerializedName("bg_url")
    val bgUrl: String? = null,

    @SerializedName("guide_title")
    val guideTitle: String? = null,

    @SerializedName("guide_text")
    val guideText: String? = null,

    @SerializedName("guide_icon")
    val guideIcon: String? = null,

    @SerializedName("positive")
    val positive: String? = null,

    @SerializedName("negative")
    val negative: String? = null,
)
