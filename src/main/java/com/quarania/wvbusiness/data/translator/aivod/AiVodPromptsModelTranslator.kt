/*
 * Converts a prompts response DTO into the domain prompts model. Every absent list becomes an
 * empty list, and every absent prompt field becomes an empty string, so consumers never get nulls
 * from this payload.
 */
package com.quarania.wvbusiness.data.translator.aivod

import com.quarania.wvbusiness.data.model.aivod.AiVodPromptsModelDTO
import com.quarania.wvbusiness.domain.model.aivod.AiVodPromptsModel
import com.quarania.wvbusiness.domain.model.aivod.AiVodRecommendedPromptModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object AiVodPromptsModelTranslator : DataTranslator<AiVodPromptsModelDTO, AiVodPromptsModel> {
    override fun toDomain(dto: AiVodPromptsModelDTO): AiVodPromptsModel = AiVodPromptsModel(
        titleList = dto.titleList ?: emptyList(),
        descriptionList = dto.descriptionList ?: emptyList(),
        prompts = (dto.prompts ?: emptyList()).map {
            // A prompt with no thumbnail or query still produces an item, with those fields empty
            // rather than the item being dropped.
            AiVodRecommendedPromptModel(
                thumbnail = it.thumbnail ?: "",
                title = it.title ?: "",
                playtime = it.playtime ?: "",
                text = it.text ?: "",
                query = it.query ?: ""
            )
        }
    )
}
