/*
 * Gson-mapped response holding lists of titles, descriptions and prompt entries; each list and
 * each element may be null.
 */
package com.quarania.wvbusiness.data.model.aistreaming

import com.google.gson.annotations.SerializedName

data class AiStreamingPromptsModelDTO(
    @SerializedName("title_list")
    val titleList: List<String?>? = null,
    @SerializedName("description_list")
    val descriptionList: List<String?>? = null,
    @SerializedName("prompts")
    val prompts: List<AiStreamingPromptModelDTO?>? = null,
)
