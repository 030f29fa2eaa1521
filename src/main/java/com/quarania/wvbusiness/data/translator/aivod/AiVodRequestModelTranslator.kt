/*
 * Builds the prompt request DTO from a domain request together with auth type, device, model id
 * and carrier values supplied by the caller. Both branches take the format from promptType.value.
 */
package com.quarania.wvbusiness.data.translator.aivod

import com.quarania.wvbusiness.data.model.aivod.AiVodPromptRequestDTO
import com.quarania.wvbusiness.domain.model.aivod.AiVodRequestModel

object AiVodRequestModelTranslator {
    fun toDTO(
        model: AiVodRequestModel,
        authType: String,
        device: String,
        modelId: String,
        carrier: String
    ): AiVodPromptRequestDTO = when (model) {
        is AiVodRequestModel.Prompt -> AiVodPromptRequestDTO(
            authType = authType,
            device = device,
            modelId = modelId,
            carrier = carrier,
            promptType = model.promptType.value,
            prompt = model.prompt,
        )
        is AiVodRequestModel.Shared -> AiVodPromptRequestDTO(
            authType = authType,
            device = device,
            modelId = modelId,
            carrier = carrier,
            promptType = model.promptType.value,
            sharedKey = model.sharedKey,
        )
    }
}
