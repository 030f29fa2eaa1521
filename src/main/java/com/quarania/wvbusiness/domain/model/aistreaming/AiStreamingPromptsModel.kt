/*
 * Groups title lines, description lines and prompts; each list may be absent.
 */
package com.quarania.wvbusiness.domain.model.aistreaming

data class AiStreamingPromptsModel(
    val titleList: List<String>? = null,
    val descriptionList: List<String>? = null,
    val prompts: List<AiStreamingPromptModel>? = null,
)
