/*
 * Gson-mapped record for one prompt entry, with thumbnail, title, playtime, text and query all
 * optional strings that are null when absent.
 */
package com.quarania.wvbusiness.data.model.aistreaming

import com.google.gson.annotations.SerializedName

data class AiStreamingPromptModelDTO(
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("playtime")
    val playtime: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("query")
    val query: String? = null,
)
