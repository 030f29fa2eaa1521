/*
 * Maps a context property DTO field by field into the domain model, handing the nested top, image,
 * rank and tag objects to their own extension converters and normalising the optional lists.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ContextPropertyModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ContextPropertyModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object ContextPropertyModelTranslator: DataTranslator<ContextPropertyModelDTO, ContextPropertyModel> {
    override fun toDomain(dto: ContextPropertyModelDTO): ContextPropertyModel {
        // Fields passed through orEmpty never reach the domain model as null: a missing titleList,
        // metaTitleList or cta becomes an empty value, whereas missing nested objects stay null.
        return ContextPropertyModel(
            type = dto.type,
            contentId = dto.contentId,
            description = dto.description,
            top = dto.top?.toDomain(),
            titleList = dto.titleList.orEmpty(),
            metaTitleList = dto.metaTitleList.orEmpty(),
            alt = dto.alt,
            image = dto.image?.toDomain(),
            bgColor = dto.bgColor,
            age = dto.age,
            likeStatus = dto.likeStatus,
            isComingSoon = dto.isComingSoon,
            progress = dto.progress,
            cta = dto.cta.orEmpty(),
            rank = dto.rank?.toDomain(),
            tag = dto.tag?.toDomain(),
            logoImg = dto.logoImg,
            logoTitle = dto.logoTitle,
            ratings = dto.ratings,
            button = dto.button
        )
    }
}
