/*
 * Describes the JSON response holding title and description text lists plus a list of recommended
 * prompts.
 */
package com.quarania.wvbusiness.data.model.aivod

import com.google.gson.annotations.SerializedName

/**
 * Every list is nullable, and absent keys decode to null.
 */
data class AiVodPromptsModelDTO(
    @SerializedName("title_list") val titleList: List<String>? = null,
    @SerializedName("description_list") val descriptionList: List<String>? = null,
    @SerializedName("prompts") val prompts: List<AiVodRecommendedPromptModelDTO>? = null,
)
