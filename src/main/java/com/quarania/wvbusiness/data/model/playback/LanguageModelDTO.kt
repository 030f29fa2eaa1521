/*
 * Maps one language entry from JSON, pairing a language code with its URL.
 */
package com.quarania.wvbusiness.data.model.playback

import com.google.gson.annotations.SerializedName

data class LanguageModelDTO(
    @SerializedName("languagecode") val languageCode: String?,
    @SerializedName("url") val url: String?
)
