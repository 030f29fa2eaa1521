/*
 * Gson target for one subtitle: its description, media type and language, all nullable strings.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

data class SubtitleModelDTO(
    @SerializedName("desc") var desc: String?,
    @SerializedName("mediaType") var mediaType: String?,
    @SerializedName("subtitleLang") var subtitleLang: String?
)
