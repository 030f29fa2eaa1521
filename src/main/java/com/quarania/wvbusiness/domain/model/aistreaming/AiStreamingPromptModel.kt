/*
 * Holds one streaming prompt's display fields and query; every field may be null.
 */
package com.quarania.wvbusiness.domain.model.aistreaming

data class AiStreamingPromptModel(
    val thumbnail: String? = null,
    val title: String? = null,
    val playtime: String? = null,
    val text: String? = null,
    val query: String? = null,
)
