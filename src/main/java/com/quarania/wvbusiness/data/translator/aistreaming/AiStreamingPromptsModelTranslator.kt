package com.quarania.wvbusiness.data.translator.aistreaming

import com.quarania.wvbusiness.data.model.aistreaming.AiStreamingPromptsModelDTO
import com.quarania.wvbusiness.domain.model.aistreaming.AiStreamingPromptsModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object AiStreamingPromptsModelTranslator :
    DataTranslator<AiStreamingPromptsModelDTO, AiStreamingPromptsModel> {
    override fun toDomain(dto: AiStreamingPromptsModelDTO): AiStreamingPromptsModel {
        return AiStreamingPromptsModel(
            titleList = dto.titleList?.filterNotNull(),
            descriptionList = dto.descriptionList?.filterNotNull(),
            prompts = dto.prompts?.filterNotNull()?.map { it.toDomain() }
        )
    }

}
