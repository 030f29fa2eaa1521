/*
 * Builds a TopModel from a TopModelDTO by copying each field across. Only titleList gets a
 * fallback value; every other field keeps exactly what the DTO held.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.TopModelDTO
import com.quarania.wvbusiness.domain.model.catalog.TopModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object TopModelTranslator: DataTranslator<TopModelDTO, TopModel> {
    override fun toDomain(dto: TopModelDTO): TopModel {
        return TopModel(
            titleList = dto.titleList ?: emptyList(),
            bgColor = dto.bgColor,
            button = dto.button,
            pageCount = dto.pageCount,
            count = dto.count,
            likeStatus = dto.likeStatus,
            bgImageLandscape = dto.bgImageLandscape,
            bgImagePortrait = dto.bgImagePortrait,
            logoImg = dto.logoImg
        )
    }
}
