/*
 * Describes the JSON request body for an AI VOD prompt call, with each property sent under its
 * snake_case key.
 */
package com.quarania.wvbusiness.data.model.aivod

import com.google.gson.annotations.SerializedName

data class AiVodPromptRequestDTO(
    @SerializedName("auth_type") val authType: String,
    @SerializedName("device") val device: String,
    @SerializedName("model_id") val modelId: String,
    @SerializedName("carrier") val carrier: String,
    @SerializedName("prompt_type") val promptType: String,
    @SerializedName("prompt") val prompt: String? = null,
    @SerializedName("shared_key") val sharedKey: String? = null,
)
