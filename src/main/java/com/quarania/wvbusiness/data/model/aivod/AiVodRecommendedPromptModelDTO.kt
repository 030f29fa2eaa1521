/*
 * Describes one recommended prompt entry, decoded from the prompts list of AiVodPromptsModelDTO.
 */
package com.quarania.wvbusiness.data.model.aivod

import com.google.gson.annotations.SerializedName

data class AiVodRecommendedPromptModelDTO(
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("playtime") val playtime: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("query") val query: String? = null,
)
